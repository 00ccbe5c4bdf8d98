/*
 * Serializable base for picture units that holds stay time, entry effect and speed, exit effect
 * and speed, and pixel scroll speed. Stay time and display speed are clamped by their setters.
 * Setting a continuous entry effect zeroes the stay time, though a later setStayTime call
 * overrides that zero.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.io.Serializable;

public class YQBasePicUnit implements Serializable{
	private static final long serialVersionUID = 1L;
	protected int stayTime = 5; // 停留时长
	/**
	 * Field initialisers bypass the setters, so this default does not trigger the stay-time reset
	 * in setDisplayEffects.
	 */
	protected YQDisplayEffect displayEffects = YQDisplayEffect.RANDOM; // 显示特效
	protected int displaySpeed = 3; // 显示速度
	protected int clearEffects = 0; // 退出特效
	protected int clearSpeed = 0; // 退出速度
	protected int pixelSpeed = 1; // 移动速度(像素/秒)

	public YQBasePicUnit() {
		super();
	}

	public YQDisplayEffect getDisplayEffects() {
		return displayEffects;
	}

	public void setDisplayEffects(YQDisplayEffect displayEffects) {
		this.displayEffects = displayEffects;

		if (CommonUtils.isContinusEffect(displayEffects)) {
			setStayTime(0);
		}
	}

	public int getStayTime() {
		return stayTime;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
		// Range is 0..255: 300 becomes 255, -5 becomes 0, and 10 stays 10.
		if (this.stayTime > 255) {
			this.stayTime = 255;
		}

		if (this.stayTime < 0) {
			this.stayTime = 0;
		}
	}

	public int getDisplaySpeed() {
		return displaySpeed;
	}

	public void setDisplaySpeed(int displaySpeed) {
		this.displaySpeed = displaySpeed;

		// Range is 1..16: 0 becomes 1 and 20 becomes 16.
		if (this.displaySpeed > 16) {
			this.displaySpeed = 16;
		}

		if (this.displaySpeed < 1) {
			this.displaySpeed = 1;
		}
	}

	public int getClearEffects() {
		return clearEffects;
	}

	public void setClearEffects(int clearEffects) {
		this.clearEffects = clearEffects;
	}

	public int getClearSpeed() {
		return clearSpeed;
	}

	public void setClearSpeed(int clearSpeed) {
		this.clearSpeed = clearSpeed;
	}

	public int getPixelSpeed() {
		return pixelSpeed;
	}

	public void setPixelSpeed(int pixelSpeed) {
		this.pixelSpeed = pixelSpeed;
	}
}
