/*
 * Time partition that switches time display on at construction and adds its own single-line flag,
 * off by default.
 */
package com.ralmezo.yqsdk.bean;

public class YQTime extends YQBaseTime {
	
	private static final long serialVersionUID = 1L;
	
	private boolean singleLine = false;
	
	public YQTime(int posX, int posY, int widht, int height) {
		super(posX, posY, widht, height);
		this.timeEnable = true;
    }

	public boolean isSingleLine() {
		return singleLine;
	}

	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}


}
