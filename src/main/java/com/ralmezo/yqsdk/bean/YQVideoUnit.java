/*
 * Serializable settings for one video: a local path, a file path, a source, a position, a play
 * time, a volume and scale, fluency and rotation codes. Most setters return the instance for
 * chaining, while setSource and setRotationMode return nothing. Every value is stored exactly as
 * given, with no range checks.
 */
package com.ralmezo.yqsdk.bean;

import java.io.Serializable;

/**
 * <B>说明：</B><BR>
 *     视频组件类
 *
 */
public class YQVideoUnit implements Serializable {

	private static final long serialVersionUID = 1L;

	/** <B>说明：</B><BR>本地路径 */
	private String localPath;
	/** <B>说明：</B><BR>路径 */
	private String filePath;
	/** <B>说明：</B><BR>来源 */
	private int source = 0;
	/** <B>说明：</B><BR>顺序 */
	private int order = 0;
	/** <B>说明：</B><BR>播放时长 */
	private int playTime = 0;
	/** <B>说明：</B><BR>音量 */
	private int volume = 50;
	/** <B>说明：</B><BR>视频缩放模式 */
	private int scaleMode = 1;
	/** <B>说明：</B><BR>流畅度 */
	private int fluencyLevel = 1;
	/** <B>说明：</B><BR>视频旋转模式 */
	private int rotationMode = 0;
	
	/**
	 * Only the local path is set. The file path stays null until setFilePath is called, and the
	 * rest keep their defaults: volume 50, scale mode 1, fluency 1, the others 0.
	 */
	public YQVideoUnit(String localPath) {
		this.localPath = localPath;
    }
	
	public String getLocalPath() {
		return localPath;
	}
	
	public YQVideoUnit setLocalPath(String localPath) {
		this.localPath = localPath;
		return this;
	}
	
	public String getFilePath() {
		return filePath;
	}
	
	public YQVideoUnit setFilePath(String filePath) {
		this.filePath = filePath;
		return this;
	}
	
	public int getOrder() {
		return order;
	}
	
	/**
	 * YQVideo.add replaces this with the unit's list index, so a value set before adding does not
	 * survive.
	 */
	public YQVideoUnit setOrder(int order) {
		this.order = order;
		return this;
	}
	

	public int getPlayTime() {
		return playTime;
	}
	
	public YQVideoUnit setPlayTime(int playTime) {
		this.playTime = playTime;
		return this;
	}
	
	public int getVolume() {
		return volume;
	}
	
	/**
	 * Stored without clamping; the default is 50.
	 */
	public YQVideoUnit setVolume(int volume) {
		this.volume = volume;
		return this;
	}
	
	public int getScaleMode() {
		return scaleMode;
	}
	
	public YQVideoUnit setScaleMode(int scaleMode) {
		this.scaleMode = scaleMode;
		return this;
	}
	
	public int getFluencyLevel() {
		return fluencyLevel;
	}
	
	public YQVideoUnit setFluencyLevel(int fluencyLevel) {
		this.fluencyLevel = fluencyLevel;
		return this;
	}
	
	/**
	 * @return 来源
	 */
	public int getSource() {
		return source;
	}
	
	/**
	 * @param source 设置来源
	 */
	public void setSource(int source) {
		this.source = source;
	}
	
	public int getRotationMode() {
		return rotationMode;
	}

	public void setRotationMode(int rotationMode) {
		this.rotationMode = rotationMode;
	}
	
}
