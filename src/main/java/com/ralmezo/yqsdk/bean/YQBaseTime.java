/*
 * Extends the partition base with clock-style display settings: a time-zone offset, a background
 * picture, a dot-matrix path and a font. For each of a fixed text, the date, the time and the
 * weekday it keeps an enable flag and a colour, and the last three also get a format enum. Each
 * setter stores its value as given, with no range or null checks. The three nested enums carry
 * date and time pattern strings, which their toString returns.
 */
package com.ralmezo.yqsdk.bean;

public class YQBaseTime extends YQBasePartition {

	private static final long serialVersionUID = 1L;

	/**
	 * Position and size go unchanged to YQBasePartition; every display setting starts at the
	 * defaults below.
	 */
	public YQBaseTime(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	/**
	 * toString yields the pattern, not the constant name, so FORMAT1 concatenated into a string
	 * gives yyyy-MM-dd, while name() still returns FORMAT1.
	 */
	public enum DateFormat {
		FORMAT1("yyyy-MM-dd"), FORMAT2("yyyy/MM/dd"), FORMAT3("yyyy年MM月dd日");
		private String format;

		private DateFormat(String format) {
			this.format = format;
		}

		@Override
		public String toString() {
			return this.format;
		}
	}

	/**
	 * Patterns use HH, the 24-hour hour field in SimpleDateFormat syntax, so half past three in
	 * the afternoon shows as 15 rather than 3.
	 */
	public enum TimeFormat {
		FORMAT1("HH:mm:ss"), FORMAT2("HH:mm"), FORMAT3("HH时mm分ss秒"), FORAMT4("HH时mm分");
		private String format;

		private TimeFormat(String format) {
			this.format = format;
		}

		@Override
		public String toString() {
			return this.format;
		}
	}

	/**
	 * Holds one constant; EEE is the day-of-week pattern letter in SimpleDateFormat syntax.
	 */
	public enum WeekFormat {
		FORMAT1("EEE");
		private String format;

		private WeekFormat(String format) {
			this.format = format;
		}

		@Override
		public String toString() {
			return this.format;
		}
	}

	// 时区设置
	protected int timeDiffFlag; // 时差方向
	/**
	 * The offset is split into a direction flag plus hour and minute parts, and none of the three
	 * is range-checked.
	 */
	protected int timeDiffHour; // 时差的小时部分
	protected int timeDiffMin; // 时差的分钟部分

	protected String bgPic = ""; // 背景图片
	protected String matrixPath = ""; // 点阵路径

	protected int fontSize = 12; // 字号
	protected String fontName = "宋体"; // 字体名称

	/**
	 * All four parts start disabled, so a new instance shows none of the fixed text, date, time or
	 * weekday until one is enabled.
	 */
	protected boolean fixedTextEnable = false; // 固定文字是否启用
	protected String fixedText = "上海"; // 固定文字
	/**
	 * The int -1 has all bits set, 0xFFFFFFFF, which read as ARGB is opaque white; the other
	 * colour defaults use the same value.
	 */
	protected int fixedTextColor = -1; // 固定文字颜色（白色）

	protected boolean dateEnable = false; // 日期是否启用
	protected int dateColor = -1; // 日期颜色（白色）
	protected DateFormat dateFormat = DateFormat.FORMAT1;

	protected boolean timeEnable = false; // 时间是否启用
	protected int timeColor = -1; // 时间颜色（白色）
	protected TimeFormat timeFormat = TimeFormat.FORMAT1;

	protected boolean weekEnable = false; // 星期是否启用
	protected int weekColor = -1; // 星期颜色（白色）
	protected WeekFormat weekFormat = WeekFormat.FORMAT1;

	public int getTimeDiffFlag() {
		return timeDiffFlag;
	}

	public void setTimeDiffFlag(int timeDiffFlag) {
		this.timeDiffFlag = timeDiffFlag;
	}

	public int getTimeDiffHour() {
		return timeDiffHour;
	}

	public void setTimeDiffHour(int timeDiffHour) {
		this.timeDiffHour = timeDiffHour;
	}

	public int getTimeDiffMin() {
		return timeDiffMin;
	}

	public void setTimeDiffMin(int timeDiffMin) {
		this.timeDiffMin = timeDiffMin;
	}

	public String getBgPic() {
		return bgPic;
	}

	/**
	 * 设置背景图片
	 */
	public void setBgPic(String bgPic) {
		this.bgPic = bgPic;
	}

	public String getMatrixPath() {
		return matrixPath;
	}

	public void setMatrixPath(String matrixPath) {
		this.matrixPath = matrixPath;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public boolean isFixedTextEnable() {
		return fixedTextEnable;
	}

	public void setFixedTextEnable(boolean fixedTextEnable) {
		this.fixedTextEnable = fixedTextEnable;
	}

	public String getFixedText() {
		return fixedText;
	}

	public void setFixedText(String fixedText) {
		this.fixedText = fixedText;
	}

	public int getFixedTextColor() {
		return fixedTextColor;
	}

	public void setFixedTextColor(int fixedTextColor) {
		this.fixedTextColor = fixedTextColor;
	}

	public boolean isDateEnable() {
		return dateEnable;
	}

	public void setDateEnable(boolean dateEnable) {
		this.dateEnable = dateEnable;
	}

	public int getDateColor() {
		return dateColor;
	}

	public void setDateColor(int dateColor) {
		this.dateColor = dateColor;
	}

	public boolean isTimeEnable() {
		return timeEnable;
	}

	public void setTimeEnable(boolean timeEnable) {
		this.timeEnable = timeEnable;
	}

	public int getTimeColor() {
		return timeColor;
	}

	public void setTimeColor(int timeColor) {
		this.timeColor = timeColor;
	}

	public boolean isWeekEnable() {
		return weekEnable;
	}

	public void setWeekEnable(boolean weekEnable) {
		this.weekEnable = weekEnable;
	}

	public int getWeekColor() {
		return weekColor;
	}

	public void setWeekColor(int weekColor) {
		this.weekColor = weekColor;
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public TimeFormat getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(TimeFormat timeFormat) {
		this.timeFormat = timeFormat;
	}

	public WeekFormat getWeekFormat() {
		return weekFormat;
	}

	public void setWeekFormat(WeekFormat weekFormat) {
		this.weekFormat = weekFormat;
	}
}
