/*
 * Stores the settings of one rectangular partition whose position and size are passed to
 * YQBasePartition. The settings are a font, a single-line switch, an optional fixed text, and
 * three separately switchable parts (year, date, festival), each with its own colour, plus a
 * time-difference flag, hours and minutes. Every setter only stores its argument and returns this,
 * so calls can be chained in any order. No value is checked or range-limited here.
 */
package com.ralmezo.yqsdk.bean;

public class YQLunar extends YQBasePartition {
	
	private static final long serialVersionUID = 1L;
	private String fontName = "宋体";
	private int fontSize = 12;
	private boolean singleLine = false;
	/**
	 * The fixed text defaults to the empty string rather than null. It is stored independently of
	 * fixedTextEnable, so turning the switch off keeps the text.
	 */
	private boolean fixedTextEnable = false; 
	private String fixedText = "";
	/**
	 * Each colour field defaults to -1, which as an int has all 32 bits set; the setters accept
	 * any int.
	 */
	private int fixedTextColor = -1;
	private boolean yearEnable = true;
	private int yearColor = -1;
	private boolean dateEnable = true;
	private int dateColor = -1;
	private boolean festivalEnable = true;
	private int festivalColor = -1;
	/**
	 * The three time-difference fields start at 0 and are protected, so subclasses can read or
	 * write them without going through the chained setters.
	 */
	protected int timeDiffFlag;
	protected int timeDiffHour;
	protected int timeDiffMin;
	
	public YQLunar(int x, int y, int width, int height){
		super(x, y, width, height);
	}

	public String getFontName() {
		return fontName;
	}

	public YQLunar setFontName(String fontName) {
		this.fontName = fontName;
		return this;
	}

	public int getFontSize() {
		return fontSize;
	}

	public YQLunar setFontSize(int fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public boolean isSingleLine() {
		return singleLine;
	}

	public YQLunar setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
		return this ;
	}

	public boolean isFixedTextEnable() {
		return fixedTextEnable;
	}

	public YQLunar setFixedTextEnable(boolean fixedTextEnable) {
		this.fixedTextEnable = fixedTextEnable;
		return this;
	}

	public String getFixedText() {
		return fixedText;
	}

	public YQLunar setFixedText(String fixedText) {
		this.fixedText = fixedText;
		return this;
	}

	public int getFixedTextColor() {
		return fixedTextColor;
	}

	public YQLunar setFixedTextColor(int fixedTextColor) {
		this.fixedTextColor = fixedTextColor;
		return this;
	}

	public boolean isYearEnable() {
		return yearEnable;
	}

	public YQLunar setYearEnable(boolean yearEnable) {
		this.yearEnable = yearEnable;
		return this;
	}

	public int getYearColor() {
		return yearColor;
	}

	public YQLunar setYearColor(int yearColor) {
		this.yearColor = yearColor;
		return this;
	}

	public boolean isDateEnable() {
		return dateEnable;
	}

	public YQLunar setDateEnable(boolean dateEnable) {
		this.dateEnable = dateEnable;
		return this;
	}

	public int getDateColor() {
		return dateColor;
	}

	public YQLunar setDateColor(int dateColor) {
		this.dateColor = dateColor;
		return this;
	}

	public boolean isFestivalEnable() {
		return festivalEnable;
	}

	public YQLunar setFestivalEnable(boolean festivalEnable) {
		this.festivalEnable = festivalEnable;
		return this;
	}

	public int getFestivalColor() {
		return festivalColor;
	}

	public YQLunar setFestivalColor(int festivalColor) {
		this.festivalColor = festivalColor;
		return this;
	}

	public int getTimeDiffFlag() {
		return timeDiffFlag;
	}

	public YQLunar setTimeDiffFlag(int timeDiffFlag) {
		this.timeDiffFlag = timeDiffFlag;
		return this;
	}

	public int getTimeDiffHour() {
		return timeDiffHour;
	}

	public YQLunar setTimeDiffHour(int timeDiffHour) {
		this.timeDiffHour = timeDiffHour;
		return this;
	}

	public int getTimeDiffMin() {
		return timeDiffMin;
	}

	public YQLunar setTimeDiffMin(int timeDiffMin) {
		this.timeDiffMin = timeDiffMin;
		return this;
	}
}
