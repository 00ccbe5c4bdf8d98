/*
 * Mutable description of one bulletin: its order, name, placement, colours, show and stop
 * schedule, font, entry and exit effects, and text. It is a plain value holder with no checks.
 * Every setter stores its argument unchanged and returns the same instance, so a caller can chain
 * calls. String fields start as empty strings rather than null, so an instance configured with no
 * setters returns no null strings, while every numeric field starts at zero.
 */
package com.ralmezo.yqsdk.bean;

/**
 * 公告
 */
public class YQBulletin {
    /**
     * Zero unless set, and nothing here compares it with other bulletins, so two bulletins can
     * carry the same order number.
     */
    private int order;                          //公告序号
    /**
     * The 64-byte limit is not checked by the setter, and a string's byte length depends on the
     * encoding used to send it, so the caller must keep the name within the limit.
     */
    private String name = "";                   //公告名称，最多64字节
    private int layoutMode;                     //布局方式
    private int x;                              //横坐标
    private int y;                              //纵坐标
    private int width;                          //宽度
    private int height;                         //高度
    /**
     * Defaults to 0 here, unlike YQBasePartition, whose transparency starts at 100.
     */
    private int transparency;                   //透明度
    /**
     * Colours are raw ints with no format imposed here, so the caller must supply whatever packing
     * the receiver expects.
     */
    private int bgColor;                        //背景色
    private int coverFlag;                      //覆盖标志
    private int saveFlag;                       //保存标志
    /**
     * Dates and times are kept as plain text and never parsed in this class, so a malformed value
     * is stored as readily as a valid one.
     */
    private String startDate = "";              //开始日期，最多11字节
    private String stopDate = "";               //结束日期，最多11字节
    private String startTime = "";              //开始时间，最多9字节
    private String stopTime = "";               //结束时间，最多9字节
    private String fontName = "";               //字体名称，最多64字节
    /**
     * Font size, colour and code are raw integers, and no range is enforced on any of them here.
     */
    private int fontSize;                       //字号
    private int fontColor;                      //字体颜色
    private int fontCode;                       //字体编码
    /**
     * Effect and speed values are unvalidated integers, and this class attaches no meaning or
     * range to them.
     */
    private int displayEffects;                 //显示特效
    private int displaySpeed;                   //显示速度
    private int clearEffects;                   //退出特效
    private int clearSpeed;                     //退出速度
    /**
     * Kept separate from displaySpeed and clearSpeed, so setting one speed does not change the
     * others.
     */
    private int pixelSpeed;                     //移动速度
    private String content = "";                //公告内容

    public int getOrder() {
        return order;
    }

    public YQBulletin setOrder(int order) {
        this.order = order;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Passing null replaces the empty-string default, after which getName returns null.
     */
    public YQBulletin setName(String name) {
        this.name = name;
        return this;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public YQBulletin setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        return this;
    }

    public int getX() {
        return x;
    }

    public YQBulletin setX(int x) {
        this.x = x;
        return this;
    }

    public int getY() {
        return y;
    }

    public YQBulletin setY(int y) {
        this.y = y;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public YQBulletin setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public YQBulletin setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getTransparency() {
        return transparency;
    }

    public YQBulletin setTransparency(int transparency) {
        this.transparency = transparency;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public YQBulletin setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getCoverFlag() {
        return coverFlag;
    }

    public YQBulletin setCoverFlag(int coverFlag) {
        this.coverFlag = coverFlag;
        return this;
    }

    public int getSaveFlag() {
        return saveFlag;
    }

    public YQBulletin setSaveFlag(int saveFlag) {
        this.saveFlag = saveFlag;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public YQBulletin setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getStopDate() {
        return stopDate;
    }

    public YQBulletin setStopDate(String stopDate) {
        this.stopDate = stopDate;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public YQBulletin setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStopTime() {
        return stopTime;
    }

    public YQBulletin setStopTime(String stopTime) {
        this.stopTime = stopTime;
        return this;
    }

    public String getFontName() {
        return fontName;
    }

    public YQBulletin setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public YQBulletin setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public YQBulletin setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public int getFontCode() {
        return fontCode;
    }

    public YQBulletin setFontCode(int fontCode) {
        this.fontCode = fontCode;
        return this;
    }

    public int getDisplayEffects() {
        return displayEffects;
    }

    public YQBulletin setDisplayEffects(int displayEffects) {
        this.displayEffects = displayEffects;
        return this;
    }

    public int getDisplaySpeed() {
        return displaySpeed;
    }

    public YQBulletin setDisplaySpeed(int displaySpeed) {
        this.displaySpeed = displaySpeed;
        return this;
    }

    public int getClearEffects() {
        return clearEffects;
    }

    public YQBulletin setClearEffects(int clearEffects) {
        this.clearEffects = clearEffects;
        return this;
    }

    public int getClearSpeed() {
        return clearSpeed;
    }

    public YQBulletin setClearSpeed(int clearSpeed) {
        this.clearSpeed = clearSpeed;
        return this;
    }

    public int getPixelSpeed() {
        return pixelSpeed;
    }

    public YQBulletin setPixelSpeed(int pixelSpeed) {
        this.pixelSpeed = pixelSpeed;
        return this;
    }

    public String getContent() {
        return content;
    }

    /**
     * Stored exactly as given; the test passes content that is already encoded as comma-separated
     * four-digit hex groups rather than readable text.
     */
    public YQBulletin setContent(String content) {
        this.content = content;
        return this;
    }
}
