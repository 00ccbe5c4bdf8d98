/*
 * Holds the text, font, colour and display settings of one text item and renders it into ARGB
 * images whose size is a whole multiple of a given area. getImage picks a renderer by the
 * single-line flag. The single-line renderer draws the whole string on one row and widens the
 * image to the next multiple of the width. The multi-line renderer wraps character by character
 * and grows the height in multiples of the given height. Setters return the instance for chaining,
 * stay time and display speed are clamped, and setDisplayEffects can reset the stay time.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Collections;

/**
 * <B>说明：</B><BR>
 *     文本单元组件类
 *
 */

public class YQTextUnit implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/** <B>说明：</B><BR>是否为单行显示 */
	private boolean singleLine = true;
	/** <B>说明：</B><BR>字体名称 */
	private String fontName = "宋体";
	/** <B>说明：</B><BR>内容 */
	private String contentText = "";
	/** <B>说明：</B><BR>是否加粗 */
	private boolean isBold;
	/** <B>说明：</B><BR>是否斜体 */
	private boolean isItalic;
	/** <B>说明：</B><BR>是否下划线 */
	private boolean isUnderline;
	/** <B>说明：</B><BR>字体大小 */
	private int fontSize = 12;
	/** <B>说明：</B><BR>文本颜色 */
	private int fontColor = Color.WHITE.getRGB();
	/** <B>说明：</B><BR>文本背景颜色 */
	private int backColor = Color.BLACK.getRGB();
	/** <B>说明：</B><BR>文本的顺序 */
	private int order;
	/** <B>说明：</B><BR>文件类型 */
	private int fileType = 0;
	/** <B>说明：</B><BR>显示时长 */
	private int stayTime = 5;
	/** <B>说明：</B><BR>显示特效 */
	private YQDisplayEffect displayEffects = YQDisplayEffect.RANDOM;
	/** <B>说明：</B><BR>显示速度 */
	private int displaySpeed = 1;
	/** <B>说明：</B><BR>消失特效 */
	private int clearEffects = 0;
	/** <B>说明：</B><BR>消失速度 */
	private int clearSpeed = 0;
	/** <B>说明：</B><BR>像素移动速度 */
	private int pixelSpeed = 1;
	
	
	/**
	 * Every other setting keeps its field default, such as font size 12, white text on a black
	 * background, a random effect and a stay time of 5.
	 */
	public YQTextUnit(String contentText) {
		this.contentText = contentText;
    }
	
	/**
	 * Values are stored as given, so the clamping done by setStayTime and setDisplaySpeed is not
	 * applied here; for example, a stay time of 300 stays 300.
	 */
	public YQTextUnit(String contentText, int fontSize, int fontColor, YQDisplayEffect displayEffects, int displaySpeed, int stayTime) {
		this.contentText = contentText;
		this.fontSize = fontSize;
		this.fontColor = fontColor;
		this.displayEffects = displayEffects;
		this.displaySpeed = displaySpeed;
		this.stayTime = stayTime;
	}
	
	public int getOrder() {
		return order;
	}
	
	public YQTextUnit setOrder(int order) {
		this.order = order;
		return this;
	}
	
	public String getFontName() {
		return fontName;
	}
	
	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public YQTextUnit setFontName(String fontName) {
		this.fontName = fontName;
		return this;
	}

	public String getContentText() {
		return contentText;
	}

	public YQTextUnit setContentText(String contentText) {
		this.contentText = contentText;
		return this;
	}

	public boolean isBold() {
		return isBold;
	}

	public YQTextUnit setIsBold(boolean isBold) {
		this.isBold = isBold;
		return this;
	}

	public boolean isItalic() {
		return isItalic;
	}

	public YQTextUnit setIsItalic(boolean isItalic) {
		this.isItalic = isItalic;
		return this;
	}

	public boolean isUnderline() {
		return isUnderline;
	}

	public YQTextUnit setIsUnderline(boolean isUnderline) {
		this.isUnderline = isUnderline;
		return this;
	}

	public int getFontColor() {
		return fontColor;
	}

	public YQTextUnit setFontColor(int fontColor) {
		this.fontColor = fontColor;
		return this;
	}
	
	public int getBackColor() {
		return backColor;
	}

	public YQTextUnit setBackColor(int backColor) {
		this.backColor = backColor;
		return this;
	}

	public int getStayTime() {
		return stayTime;
	}

	/**
	 * Clamps to 0..255: 300 becomes 255 and -3 becomes 0.
	 */
	public YQTextUnit setStayTime(int stayTime) {
		this.stayTime = stayTime;
		if(this.stayTime > 255){
			this.stayTime = 255;
		}
		if(this.stayTime < 0){
			this.stayTime = 0;
		}
		return this;
	}

	public YQDisplayEffect getDisplayEffects() {
		return displayEffects;
	}

	/**
	 * When CommonUtils.isContinusEffect accepts the effect, the stay time is forced to 0 through
	 * setStayTime, replacing any earlier value.
	 */
	public YQTextUnit setDisplayEffects(YQDisplayEffect displayEffects) {
		this.displayEffects = displayEffects;
		if(CommonUtils.isContinusEffect(displayEffects)){
			setStayTime(0);
		}
		return this;
	}

	public int getDisplaySpeed() {
		return displaySpeed;
	}

	/**
	 * Clamps to 1..16: 0 becomes 1 and 20 becomes 16.
	 */
	public YQTextUnit setDisplaySpeed(int displaySpeed) {
		this.displaySpeed = displaySpeed;
		if(this.displaySpeed > 16){
			this.displaySpeed = 16;
		}
		if(this.displaySpeed < 1){
			this.displaySpeed = 1;
		}
		return this;
	}

	public int getClearEffects() {
		return clearEffects;
	}

	public YQTextUnit setClearEffects(int clearEffects) {
		this.clearEffects = clearEffects;
		return this;
	}

	public int getClearSpeed() {
		return clearSpeed;
	}

	public YQTextUnit setClearSpeed(int clearSpeed) {
		this.clearSpeed = clearSpeed;
		return this;
	}
	
	public int getPixelSpeed() {
		return pixelSpeed;
	}

	public YQTextUnit setPixelSpeed(int pixelSpeed) {
		this.pixelSpeed = pixelSpeed;
		return this;
	}

	public int getFontSize() {
		return fontSize;
	}

	public YQTextUnit setFontSize(int fontSize) {
		this.fontSize = fontSize;
		return this;
	}
	
	public boolean isSingleLine() {
		return singleLine;
	}

	public YQTextUnit setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
		return this;
	}

	/**
	 * Both renderers take the target area size and return an image that may be wider (single line)
	 * or taller (multi-line) than that area.
	 */
	public BufferedImage getImage(int strechWidth, int strechHeight){
		if(isSingleLine()){
			return getSingleImage(strechWidth, strechHeight);
		}else{
			return getMultiImage(strechWidth, strechHeight);
		}
	}
	
	/**
	 * Runs the same wrapping layout twice. The first pass only finds the last baseline, which sets
	 * the image height; the second pass draws onto the real image. Both loops must stay identical,
	 * or the text will not fit the computed height.
	 */
	private BufferedImage getMultiImage(int strechWidth, int strechHeight){
		// Starts from plain style and ORs in the bold and italic bits, so both flags together give
		// a bold italic font.
		int fontStyle = 0x00000000;
		if(isBold()){
			fontStyle = fontStyle | Font.BOLD;
		}
		if(isItalic()){
			fontStyle = fontStyle | Font.ITALIC;
		}
		Font font = new Font(getFontName(), fontStyle, getFontSize());
		if(isUnderline()){
			font = font.deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
		}
		// This image exists only to get font metrics and to take the first, measuring pass; it is
		// never returned.
		BufferedImage tempImage = new BufferedImage(strechWidth, strechHeight, BufferedImage.TYPE_INT_ARGB);// 获得图片大小
		FontMetrics tempMetrics = tempImage.getGraphics().getFontMetrics(font);
		Graphics2D graphics = tempImage.createGraphics();
		
		int posX = 0;
		int posY = 0;
		int pages = 0;
		// First baseline: half the leading plus the ascent. With height 16, ascent 12 and descent
		// 3 this gives (16-15)/2+12 = 12.
		posY = (tempMetrics.getHeight()-(tempMetrics.getAscent()+tempMetrics.getDescent()))/2 + tempMetrics.getAscent();
		for(int i=0; i<getContentText().length(); i++){
			// Wraps before a character that would pass the right edge, so a character wider than
			// the whole width is still drawn at x 0.
			if(posX+tempMetrics.charWidth(getContentText().charAt(i)) > strechWidth) {
				posX = 0;
				// For continuous push-up, lines stack at a fixed step with no page alignment, so
				// text scrolls as one strip.
				if(getDisplayEffects() == YQDisplayEffect.CONTINUOUS_PUSH_UP) {
					posY += tempMetrics.getHeight();
				} else if(posY+tempMetrics.getHeight() > strechHeight*(pages+1)) {
					pages++;
					posY = pages * strechHeight + (tempMetrics.getHeight()-(tempMetrics.getAscent()+tempMetrics.getDescent()))/2 + tempMetrics.getAscent();
				} else {
					posY += tempMetrics.getHeight();
				}
			}
	 
			graphics.drawString(getContentText().charAt(i)+"", posX, posY);
			posX += tempMetrics.charWidth(getContentText().charAt(i));
		}
		
		// Rounds the last baseline up to a whole number of pages: 44 with page height 32 becomes
		// ceil(44/32)*32 = 64. A baseline already on a multiple is kept.
		if(posY%strechHeight != 0){
			posY = (int) Math.ceil((posY*1.0/strechHeight))*strechHeight;
		}
		
		BufferedImage image = new BufferedImage(strechWidth, posY, BufferedImage.TYPE_INT_ARGB);// 获得图片大小
		graphics = image.createGraphics();
		
		// The background keeps the alpha in backColor, while the text colour ignores alpha and is
		// drawn opaque.
		Color bgColor = new Color(getBackColor(), true);
		Color fontColor = new Color(getFontColor());
		
		graphics.setClip(0, 0, strechWidth, posY);
		graphics.setColor(bgColor);
		graphics.fillRect(0, 0, strechWidth, posY);
		
		graphics.setColor(fontColor);
		graphics.setFont(font);
		
		posX = 0;
		pages = 0;
		// Resets the layout state so the drawing pass starts from the same position as the
		// measuring pass.
		posY = (tempMetrics.getHeight()-(tempMetrics.getAscent()+tempMetrics.getDescent()))/2 + tempMetrics.getAscent();
		for(int i=0; i<getContentText().length(); i++){
			if(posX+tempMetrics.charWidth(getContentText().charAt(i)) > strechWidth) {
				posX = 0;
				if(getDisplayEffects() == YQDisplayEffect.CONTINUOUS_PUSH_UP) {
					posY += tempMetrics.getHeight();
				} else if(posY+tempMetrics.getHeight() > strechHeight*(pages+1)) {
					pages++;
					posY = pages * strechHeight + (tempMetrics.getHeight()-(tempMetrics.getAscent()+tempMetrics.getDescent()))/2 + tempMetrics.getAscent();
				} else {
					posY += tempMetrics.getHeight();
				}
			}
	 
			graphics.drawString(getContentText().charAt(i)+"", posX, posY);
			posX += tempMetrics.charWidth(getContentText().charAt(i));
		}
		
		graphics.dispose(); 
		return image;
	}
	
	/**
	 * Draws the full string on one row, vertically centred, starting at x 0.
	 */
	private BufferedImage getSingleImage(int strechWidth, int strechHeight){
		int fontStyle = 0x00000000;
		if(isBold()){
			fontStyle = fontStyle | Font.BOLD;
		}
		if(isItalic()){
			fontStyle = fontStyle | Font.ITALIC;
		}
		Font font = new Font(getFontName(), fontStyle, getFontSize());
		if(isUnderline()){
			font = font.deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
		}
		BufferedImage tempImage = new BufferedImage(strechWidth, strechHeight, BufferedImage.TYPE_INT_ARGB);// 获得图片大小
		FontMetrics tempMetrics = tempImage.getGraphics().getFontMetrics(font);
		// Text width is at least 1, so empty text still yields one full-width block after
		// rounding.
		int fontWidth = Math.max(1, tempMetrics.stringWidth(getContentText()));
		// Rounds up to whole multiples of the target width: text 150 wide with width 64 becomes
		// ceil(150/64)*64 = 192.
		if(fontWidth%strechWidth != 0){
			fontWidth = (int) Math.ceil((fontWidth*1.0/strechWidth))*strechWidth;
		}
		BufferedImage image = new BufferedImage(fontWidth, strechHeight, BufferedImage.TYPE_INT_ARGB);// 获得图片大小
		Graphics graphics = image.getGraphics();
		
		Color bgColor = new Color(getBackColor(), true);
		Color fontColor = new Color(getFontColor());
		
		graphics.setClip(0, 0, fontWidth, strechHeight);
		graphics.setColor(bgColor);
		graphics.fillRect(0, 0, fontWidth, strechHeight);
		
		graphics.setColor(fontColor);
		graphics.setFont(font);
		
		Rectangle clip = graphics.getClipBounds();
		FontMetrics fontMetrics = graphics.getFontMetrics(font);
		int asccent = fontMetrics.getAscent();
		int descent = fontMetrics.getDescent();
		// Centres the ascent plus descent in the image height: height 32, ascent 12, descent 3
		// gives (32-15)/2+12 = 20.
		int baseY = (clip.height-(asccent+descent))/2 +asccent ;
		graphics.drawString(getContentText(), 0, baseY);
		
		graphics.dispose(); 
		return image;
	}

	/**
	 * Same effect as setIsBold but returns nothing, so it cannot be chained; setItalic and
	 * setUnderline below mirror setIsItalic and setIsUnderline the same way.
	 */
	public void setBold(boolean isBold) {
		this.isBold = isBold;
	}

	public void setItalic(boolean isItalic) {
		this.isItalic = isItalic;
	}

	public void setUnderline(boolean isUnderline) {
		this.isUnderline = isUnderline;
	}

}
