/*
 * Video partition holding an ordered list of video units plus volume-mode and video-type codes.
 * add numbers each unit by its list position before appending it, so orders run 0, 1, 2 in
 * insertion order.
 */
package com.ralmezo.yqsdk.bean;

import java.util.ArrayList;

/**
 * <B>说明：</B><BR>
 *     视频窗口组件类
 *
 */

public class YQVideo extends YQBasePartition {

	private static final long serialVersionUID = 1L;
	
	/** <B>说明：</B><BR>声音模式 */
	private int volumeMode = 0;
	/** <B>说明：</B><BR>视频类型 */
	private int videoType = 0;
	/** <B>说明：</B><BR>视频集合 */
	private ArrayList<YQVideoUnit> videoUnits = new ArrayList<YQVideoUnit>();
	
	/**
	 * @param posX 横坐标
	 * @param posY 纵坐标
	 * @param width 宽度
	 * @param height 高度
	 */
	public YQVideo(int posX, int posY, int width, int height) {
		super(posX, posY, width, height);
   }
	
	/**
	 * @return 视频集合
	 */
	public ArrayList<YQVideoUnit> getVideoUnits() {
		// Returns the live list, so units appended to it directly keep whatever order they already
		// had.
		return videoUnits;
	}
	
	/**
	 * @param videoUnit 视频
	 */
	public boolean add(YQVideoUnit videoUnit) {
		// A null unit returns false and leaves the list unchanged. Otherwise any order set on the
		// unit beforehand is overwritten with its index.
		if( videoUnits == null || videoUnit == null) {
			return false;
		} else{
			int order = videoUnits.size();
			videoUnit.setOrder(order);
			videoUnits.add(videoUnit);
			return true;
		}
	}
	
	public int getVolumeMode() {
		return volumeMode;
	}
	
	public void setVolumeMode(int volume_mode) {
		this.volumeMode = volume_mode;
	}
	
	public int getVideoType() {
		return videoType;
	}
	
	public void setVideoType(int video_type) {
		this.videoType = video_type;
	}

	

}
