/*
 * Adds analog clock-hand styling to YQBaseTime. For each of the hour, minute and second hands it
 * keeps a length, a width and a colour, with plain getters and setters that store values
 * unchanged. Default lengths grow from hour to second hand (0.6, 0.7, 0.8) while widths shrink (4,
 * 3, 2).
 */
package com.ralmezo.yqsdk.bean;

public class YQClock extends YQBaseTime {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes position and size straight to the parent; hand styles start from the field defaults.
	 */
	public YQClock(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	// 时钟样式
	private float hourHandLength = 0.6f; // 时针长度，范围【0-1】
	private int hourHandWidth = 4; // 时针宽度
	/**
	 * Colours pack alpha, red, green and blue one byte each: 0xFFFFFF00 is alpha FF, red FF, green
	 * FF, blue 00.
	 */
	private int hourHandColor = 0xFFFFFF00; // 时针颜色（黄色）

	/**
	 * Taking the ratio against the smaller side, as the setters document, 0.7 in a 120 by 80 area
	 * gives 56 pixels.
	 */
	private float minHandLength = 0.7f; // 分针长度，范围【0-1】
	private int minHandWidth = 3; // 分针宽度
	private int minHandColor = 0xFF00FF00; // 分针颜色（绿色）

	private float secondHandLength = 0.8f; // 秒针长度，范围【0-1】
	private int secondHandWidth = 2; // 秒针宽度
	private int secondHandColor = 0xFFFF0000; // 秒针颜色（红色）

	public float getHourHandLength() {
		return hourHandLength;
	}

	/**
	 * 设置时针长度
	 * @param hourHandLength
	 *            —— 时针长度占钟表区域宽度或高度最小值的比例，范围[0 - 1]
	 */
	public void setHourHandLength(float hourHandLength) {
		// No clamping: a length above 1 or below 0 is stored as given, so any range check belongs
		// to the caller.
		this.hourHandLength = hourHandLength;
	}

	public int getHourHandWidth() {
		return hourHandWidth;
	}

	/**
	 * 设置时针宽度
	 * 
	 * @param hourHandWidth
	 *            ——时针宽度
	 */
	public void setHourHandWidth(int hourHandWidth) {
		this.hourHandWidth = hourHandWidth;
	}

	public int getHourHandColor() {
		return hourHandColor;
	}

	/**
	 * 设置时针颜色
	 * @param hourHandColor
	 *            ——时针颜色
	 */
	public void setHourHandColor(int hourHandColor) {
		this.hourHandColor = hourHandColor;
	}

	public float getMinHandLength() {
		return minHandLength;
	}

	/**
	 * 设置分针长度
	 * 
	 * @param minHandLength
	 *            ——分针长度占钟表区域宽度或高度最小值的比例，范围[0 - 1]
	 */
	public void setMinHandLength(float minHandLength) {
		this.minHandLength = minHandLength;
	}

	public int getMinHandWidth() {
		return minHandWidth;
	}

	/**
	 * 设置分针宽度
	 * 
	 * @param minHandWidth
	 *            ——分针宽度
	 */
	public void setMinHandWidth(int minHandWidth) {
		this.minHandWidth = minHandWidth;
	}

	public int getMinHandColor() {
		return minHandColor;
	}

	/**
	 * 设置分针颜色
	 * 
	 * @param minHandColor
	 *            ——分针颜色
	 */
	public void setMinHandColor(int minHandColor) {
		this.minHandColor = minHandColor;
	}

	public float getSecondHandLength() {
		return secondHandLength;
	}

	/**
	 * 设置秒针长度
	 * 
	 * @param secondHandLength
	 *            ——秒针长度占钟表区域宽度或高度最小值的比例，范围[0 - 1]
	 */
	public void setSecondHandLength(float secondHandLength) {
		this.secondHandLength = secondHandLength;
	}

	public int getSecondHandWidth() {
		return secondHandWidth;
	}

	/**
	 * 设置秒针宽度
	 * 
	 * @param secondHandWidth
	 *            ——秒针宽度
	 */
	public void setSecondHandWidth(int secondHandWidth) {
		this.secondHandWidth = secondHandWidth;
	}

	public int getSecondHandColor() {
		return secondHandColor;
	}

	/**
	 * 设置秒针颜色
	 * 
	 * @param secondHandColor
	 *            ——秒针颜色
	 */
	public void setSecondHandColor(int secondHandColor) {
		this.secondHandColor = secondHandColor;
	}
}
