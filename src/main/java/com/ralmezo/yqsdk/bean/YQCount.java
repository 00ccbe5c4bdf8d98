/*
 * Describes a countdown area. Position and size go to the superclass, and the fields hold the
 * target date and time, which of days, hours, minutes and seconds to show, their unit labels,
 * digit counts, colours and font. Most setters return this so calls can be chained. Every path
 * that changes the target date or time recomputes timeFlag against the current clock, while
 * setTimeFlag overwrites it directly.
 */
package com.ralmezo.yqsdk.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YQCount extends YQBasePartition {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initialisers run after super() and before this body, so the arguments here replace
	 * defaults such as fontSize 14.
	 */
	public YQCount(int x, int y, int width, int height, int fontSize, String targetDate, String targetTime,
			boolean dayEnable, boolean hourEnable, boolean minuteEnable, boolean secondEnable) {
		super(x, y, width, height);

		this.fontSize = fontSize;
		this.targetDate = targetDate;
		this.targetTime = targetTime;
		this.dayEnable = dayEnable;
		this.hourEnable = hourEnable;
		this.minuteEnable = minuteEnable;
		this.secondEnable = secondEnable;

		// Must follow the two target assignments; run earlier, it would compare against the
		// initial field values instead of the arguments.
		setCountTimeFlag();
	}

	private boolean singleLine = false; // 是否为单行显示
	/**
	 * No initialiser, so fontName and fixedText start as null unless set.
	 */
	private String fontName; // 字体名称
	private int fontSize = 14; // 字号
	private boolean fixedTextEnable; // 是否显示固定文字

	private boolean dayEnable = true; // 是否显示天
	private boolean hourEnable = true; // 是否显示小时
	private boolean minuteEnable = true; // 是否显示分
	private boolean secondEnable = true; // 是否显示秒

	private String fixedText; // 固定文字内容
	private String dayStr = "天"; // 天的单位
	private String hourStr = "小时"; // 时的单位
	private String minuteStr = "分"; // 分的单位
	private String secondStr = "秒"; // 秒的单位

	private int fixedTextColor = -1; // 固定文字颜色（白色）
	private int countColor = -1; // 倒计时颜色（白色）

	private String targetTime = ""; // 目标时间的时分秒
	private String targetDate = ""; // 目标年月日

	/**
	 * A snapshot taken when the target was last set; it does not change as the clock passes the
	 * target, so setting the target again is what refreshes it.
	 */
	private boolean timeFlag = false;// 当前时间和目标时间的大小标记，true：当前时间不小于目标时间；false: 当前时间小于目标时间

	// 天、时、分、秒的字符宽度（实际所占个数）
	private int dayWidth = 2;
	/**
	 * Each width defaults to 2, and its setter stores the value as given and returns void, so
	 * these cannot join a setter chain.
	 */
	private int hourWidth = 2;
	private int minWidth = 2;
	private int secWidth = 2;

	public boolean isSingleLine() {
		return singleLine;
	}

	/**
	 * 设置是否是单行显示
	 * 
	 * @param singleLine
	 * @return
	 */
	public YQCount setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;

		// Returning this lets calls chain, e.g. new
		// YQCount(...).setSingleLine(true).setFontName(...).
		return this;
	}

	public String getFontName() {
		return fontName;
	}

	/**
	 * 设置字体名称
	 * 
	 * @param fontName
	 *            字体名称
	 * @return
	 */
	public YQCount setFontName(String fontName) {
		this.fontName = fontName;

		return this;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * 设置字号
	 * 
	 * @param fontSize
	 *            字号
	 * @return
	 */
	public YQCount setFontSize(int fontSize) {
		this.fontSize = fontSize;

		return this;
	}

	public boolean isFixedTextEnable() {
		return fixedTextEnable;
	}

	/**
	 * 设置是否显示固定文字
	 * 
	 * @param fixedTextEnable
	 *            true: 选择显示;false: 不选择显示
	 * @return
	 */
	public YQCount setFixedTextEnable(boolean fixedTextEnable) {
		this.fixedTextEnable = fixedTextEnable;

		return this;
	}

	public boolean isDayEnable() {
		return dayEnable;
	}

	/**
	 * 设置是否显示天数
	 * 
	 * @param dayEnable
	 *            true: 选择显示;false: 不选择显示
	 * @return
	 */
	public YQCount setDayEnable(boolean dayEnable) {
		this.dayEnable = dayEnable;

		return this;
	}

	public boolean isHourEnable() {
		return hourEnable;
	}

	/**
	 * 设置是否显示时
	 * 
	 * @param hourEnable
	 *            true: 选择显示;false: 不选择显示
	 * @return
	 */
	public YQCount setHourEnable(boolean hourEnable) {
		this.hourEnable = hourEnable;

		return this;
	}

	public boolean isMinuteEnable() {
		return minuteEnable;
	}

	/**
	 * 设置是否显示分钟
	 * 
	 * @param minuteEnable
	 *            true: 选择显示;false: 不选择显示
	 * @return
	 */
	public YQCount setMinuteEnable(boolean minuteEnable) {
		this.minuteEnable = minuteEnable;

		return this;
	}

	public boolean isSecondEnable() {
		return secondEnable;
	}

	/**
	 * 设置是否显示秒数
	 * 
	 * @param secondEnable
	 *            true: 选择显示;false: 不选择显示
	 * @return
	 */
	public YQCount setSecondEnable(boolean secondEnable) {
		this.secondEnable = secondEnable;

		return this;
	}

	public String getFixedText() {
		return fixedText;
	}

	/**
	 * 设置固定文字内容
	 * 
	 * @param fixedText
	 *            文字内容
	 * @return
	 */
	public YQCount setFixedText(String fixedText) {
		this.fixedText = fixedText;

		return this;
	}

	public int getFixedTextColor() {
		return fixedTextColor;
	}

	/**
	 * 设置固定文字颜色
	 * 
	 * @param fixedTextColor
	 *            文字颜色
	 * @return
	 */
	public YQCount setFixedTextColor(int fixedTextColor) {
		this.fixedTextColor = fixedTextColor;

		return this;
	}

	public int getCountColor() {
		return countColor;
	}

	/**
	 * 设置倒计时字符颜色
	 * 
	 * @param countColor
	 *            字符颜色
	 * @return
	 */
	public YQCount setCountColor(int countColor) {
		this.countColor = countColor;

		return this;
	}

	public String getTargetTime() {
		return targetTime;
	}

	public String getTargetDate() {
		return targetDate;
	}

	/**
	 * 设置目标日期
	 * 
	 * @param targetDate
	 *            日期，dateFormat格式为"yyyy-MM-dd"
	 * @param targetTime
	 *            时间，dateFormat格式为"HH:mm:ss"
	 * @return
	 */
	public YQCount setTargetDate(String targetDate, String targetTime) {
		this.targetDate = targetDate;
		this.targetTime = targetTime;

		// Recomputes the flag once with both parts updated together, instead of first comparing a
		// new date with the old time as two single-field setter calls would.
		setCountTimeFlag();

		return this;
	}

	public String getDayStr() {
		return dayStr;
	}

	/**
	 * 设置天的单位
	 * 
	 * @param dayStr
	 *            天的单位内容
	 * @return
	 */
	public YQCount setDayStr(String dayStr) {
		this.dayStr = dayStr;

		return this;
	}

	public String getHourStr() {
		return hourStr;
	}

	/**
	 * 设置小时的单位
	 * 
	 * @param hourStr
	 *            小时的单位内容
	 * @return
	 */
	public YQCount setHourStr(String hourStr) {
		this.hourStr = hourStr;

		return this;
	}

	public String getMinuteStr() {
		return minuteStr;
	}

	/**
	 * 设置分钟的单位
	 * 
	 * @param minuteStr
	 *            分钟的单位内容
	 * @return
	 */
	public YQCount setMinuteStr(String minuteStr) {
		this.minuteStr = minuteStr;

		return this;
	}

	public String getSecondStr() {
		return secondStr;
	}

	/**
	 * 设置秒的单位
	 * 
	 * @param secondStr
	 *            秒的单位内容
	 * @return
	 */
	public YQCount setSecondStr(String secondStr) {
		this.secondStr = secondStr;

		return this;
	}

	public int getDayWidth() {
		return dayWidth;
	}

	/**
	 * 设置天数字符宽度（实际所占个数）
	 * 
	 * @param dayWidth
	 */
	public void setDayWidth(int dayWidth) {
		this.dayWidth = dayWidth;
	}

	public int getHourWidth() {
		return hourWidth;
	}

	/**
	 * 设置小时字符宽度（实际所占个数）
	 * 
	 * @param hourWidth
	 */
	public void setHourWidth(int hourWidth) {
		this.hourWidth = hourWidth;
	}

	public int getMinWidth() {
		return minWidth;
	}

	/**
	 * 设置分钟字符宽度（实际所占个数）
	 * 
	 * @param minWidth
	 */
	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public int getSecWidth() {
		return secWidth;
	}

	/**
	 * 设置秒字符宽度（实际所占个数）
	 * 
	 * @param secWidth
	 */
	public void setSecWidth(int secWidth) {
		this.secWidth = secWidth;
	}

	/**
	 * Changes only the time part and recomputes timeFlag against the date already stored.
	 */
	public void setTargetTime(String targetTime) {
		this.targetTime = targetTime;
		setCountTimeFlag();
	}

	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
		setCountTimeFlag();
	}

	public boolean isTimeFlag() {
		return timeFlag;
	}

	/**
	 * 比较当前时间和目标时间，设置timeFlag：
	 * true：当前时间不小于目标时间；false：当前时间小于目标时间
	 */
	private void setCountTimeFlag() {
		String curDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date()).toString();
		String curTime = new SimpleDateFormat("HH:mm:ss").format(new Date()).toString();
		// Concatenating yyyy-MM-dd and HH:mm:ss gives fixed-width strings whose lexicographic
		// order matches time order, provided targetDate and targetTime use the same zero-padded
		// patterns.
		String curDateTime = curDate + curTime;

		String targetDateTime = targetDate + targetTime;

		// Equal strings give 0, so a target equal to the current second sets timeFlag to true, as
		// does any past target; only a later target gives false.
		if (curDateTime.compareTo(targetDateTime) < 0) {
			timeFlag = false;
		} else {
			timeFlag = true;
		}
	}

	/**
	 * Overrides the computed value; the next change to the target date or time replaces it again.
	 */
	public void setTimeFlag(boolean timeFlag) {
		this.timeFlag = timeFlag;
	}
}
