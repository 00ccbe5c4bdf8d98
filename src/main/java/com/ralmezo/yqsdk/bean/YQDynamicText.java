/*
 * Serializes one text item for a dynamic partition. The output is the shared 9-byte display
 * header, a type byte of 1, a 4-byte background colour and a line-spacing byte, then a
 * length-prefixed string that encodes font, size, colour and style flags ahead of the content. The
 * fluent setters return this for chaining, and order is set by the owning partition when the text
 * is added.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.util.ArrayList;

public class YQDynamicText extends YQBasePicUnit {
    private static final long serialVersionUID = 1L;
    private String content;
    private int textColor = 0xFFFFFF;
    private String fontName = "宋体";
    private int fontSize = 12;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean strikeOut = false;
    private boolean antialias = false;
    /**
     * Written as all four bytes, while textColor enters the formatted string as hex digits.
     */
    private int bgColor = 0xFF000000;
    private int lineSpacing;
    private int order;

    public int getBgColor() {
        return bgColor;
    }

    /**
     * 背景色
     */
    public YQDynamicText setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * 行间距
     */
    public YQDynamicText setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * 是否加粗
     */
    public YQDynamicText setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * 是否斜体
     */
    public YQDynamicText setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * 是否下划线
     */
    public YQDynamicText setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    /**
     * 是否中划线
     */
    public YQDynamicText setStrikeOut(boolean strikeOut) {
        this.strikeOut = strikeOut;
        return this;
    }

    public boolean isAntialias() {
        return antialias;
    }

    /**
     * 是否抗锯齿
     */
    public YQDynamicText setAntialias(boolean antialias) {
        this.antialias = antialias;
        return this;
    }

    public String getContent() {
        return content;
    }

    /**
     * 内容
     */
    public YQDynamicText setContent(String content) {
        this.content = content;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 颜色
     */
    public YQDynamicText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * 字体
     */
    public YQDynamicText setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * 字体大小
     */
    public YQDynamicText setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public YQDynamicText(String text) {
        super();
        this.content = text;
    }

    public ArrayList<Byte> getStreamData() {
        ArrayList<Byte> result = new ArrayList<>();

        result.add(CommonUtils.toUnsigned(order));
        result.add(CommonUtils.rightMove8Bit(order));
        result.add(CommonUtils.toUnsigned(stayTime));
        result.add(CommonUtils.rightMove8Bit(stayTime));
        result.add(CommonUtils.toUnsigned(displayEffects.ordinal()));
        result.add(CommonUtils.toUnsigned(displaySpeed));
        result.add(CommonUtils.toUnsigned(clearEffects));
        result.add(CommonUtils.toUnsigned(clearSpeed));
        result.add(CommonUtils.toUnsigned(pixelSpeed));

        //文字类型 1字节
        result.add(CommonUtils.toUnsigned(0x01));
        //背景色 4字节
        result.add(CommonUtils.toUnsigned(bgColor));
        result.add(CommonUtils.rightMove8Bit(bgColor));
        result.add(CommonUtils.rightMove16Bit(bgColor));
        result.add(CommonUtils.rightMove24Bit(bgColor));
        //行间距
        result.add(CommonUtils.toUnsigned(lineSpacing));
        //带格式的字符串数据
        String stringData = "";
        // With the defaults this produces {F,<font>,12,0xFFFFFF,F,F,F,F,F},<content>, where font
        // and content have first gone through getUnicode. The flags run bold, italic, underline,
        // strike-out and antialias. %06X pads to at least six digits, so a colour with higher bits
        // set prints more: 0xFF000000 gives 0xFF000000.
        stringData = "{F," + CommonUtils.getUnicode(fontName) + "," + String.valueOf(fontSize) + "," + String.format("0x%06X", textColor) + "," + getBooleanStr(bold) + "," + getBooleanStr(italic) + "," + getBooleanStr(underline) + "," + getBooleanStr(strikeOut) + "," + getBooleanStr(antialias) + "}," + CommonUtils.getUnicode(content);

        //结构体长度（字节）
        byte[] stringBytes = stringData.getBytes();
        // The prefix counts bytes in the platform default charset, the same encoding used for the
        // payload bytes below, so the prefix and the data agree.
        result.add(CommonUtils.toUnsigned(stringBytes.length));
        result.add(CommonUtils.rightMove8Bit(stringBytes.length));
        result.add(CommonUtils.rightMove16Bit(stringBytes.length));
        result.add(CommonUtils.rightMove24Bit(stringBytes.length));
        //结构体数据
        for (byte b : stringBytes) {
            result.add(b);
        }
        return result;
    }

    /**
     * Maps each style flag to the T or F letter used inside the braces.
     */
    private String getBooleanStr(boolean bool) {
        if (bool)
            return "T";
        return "F";
    }
}
