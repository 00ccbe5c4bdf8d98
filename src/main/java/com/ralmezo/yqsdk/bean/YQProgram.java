/*
 * Describes one program: its canvas size, how long or when it plays, optional date and time
 * windows, its background, and an ordered list of partitions. Partitions added through add receive
 * a zOrder equal to their position, and YQProList.add sets index the same way for the program
 * itself. Setting either period time also switches priority to 1, so a later setPriority call
 * decides the final value. Setters return this for chaining.
 */
package com.ralmezo.yqsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class YQProgram implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Values for playMode: LENGTH_PLAY (0) plays for a duration and TIME_PLAY (1) is the default.
     * playTime is read in terms of whichever mode is set.
     */
    public static final int LENGTH_PLAY = 0;
    public static final int TIME_PLAY = 1;

    private String name = "";                      // 节目名
    private String filePath = "";                  // 节目文件路径
    private int playMode = TIME_PLAY;              // 播放方式 0:按时长播放,1:按时间播放
    private int programWidth; // 节目宽度
    private int programHeight; // 节目高度
    private int playTime = 1;                      //节目播放时长 play_mode == 0:时长，play_mode == 1:时间
    /**
     * These string fields default to the empty string, not null, so an unset date or time reads as
     * "".
     */
    private String agingStartDate = "";            // 风险老化:开始日期
    private String agingStopDate = "";             // 风险老化:结束日期
    private String periodOnTime = "";              // 定时-开启时间
    private String periodOffTime = "";             // 定时-关闭时间
    /**
     * 0x07f equals 127, with the low seven bits set.
     */
    private int playWeek = 0x07f;                  // 定时:星期周几播放
    private long bgColor; // 背景色
    private String bgImage = "";                   // 背景图
    private String fileName = "";
    private int index = 0;
    private int priority = 0;      //节目优先级 0:普通节目，1:定时节目
    private ArrayList<YQBasePartition> partitionList = new ArrayList<>();

    public YQProgram(int programW, int programH) {
        this.programWidth = programW;
        this.programHeight = programH;
    }

    public int getPlayMode() {
        return playMode;
    }

    public YQProgram setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    public int getProgramHeight() {
        return programHeight;
    }

    public YQProgram setProgramHeight(int programHeight) {
        this.programHeight = programHeight;
        return this;
    }

    public int getProgramWidth() {
        return programWidth;
    }

    public YQProgram setProgramWidth(int programWidth) {
        this.programWidth = programWidth;
        return this;
    }

    public String getName() {
        return name;
    }

    public YQProgram setName(String name) {
        this.name = name;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public YQProgram setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public int getPlayTime() {
        return playTime;
    }

    public YQProgram setPlayTime(int playTime) {
        this.playTime = playTime;
        return this;
    }

    public String getAgingStartDate() {
        return agingStartDate;
    }

    public YQProgram setAgingStartDate(String agingStartDate) {
        this.agingStartDate = agingStartDate;
        return this;
    }

    public String getAgingStopDate() {
        return agingStopDate;
    }

    public YQProgram setAgingStopDate(String agingStopDate) {
        this.agingStopDate = agingStopDate;
        return this;
    }

    public String getPeriodOnTime() {
        return periodOnTime;
    }

    /**
     * Also forces priority to 1, even when an empty time is passed, and nothing here resets it to
     * 0; call setPriority afterwards to override it.
     */
    public YQProgram setPeriodOnTime(String periodOnTime) {
        this.periodOnTime = periodOnTime;
        this.priority = 1;
        return this;
    }

    public String getPeriodOffTime() {
        return periodOffTime;
    }

    public YQProgram setPeriodOffTime(String periodOffTime) {
        this.periodOffTime = periodOffTime;
        this.priority = 1;
        return this;
    }

    public int getPlayWeek() {
        return playWeek;
    }

    public YQProgram setPlayWeek(int playWeek) {
        this.playWeek = playWeek;
        return this;
    }

    public long getBgColor() {
        return bgColor;
    }

    public YQProgram setBgColor(long bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public String getBgImage() {
        return bgImage;
    }

    public YQProgram setBgImage(String bgImage) {
        this.bgImage = bgImage;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public YQProgram setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Overwritten by YQProList.add with the program's position in that list.
     */
    public YQProgram setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public YQProgram setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ArrayList<YQBasePartition> getPartitionList() {
        return partitionList;
    }

    /**
     * Returns false for a null partition; otherwise sets its zOrder to the current count before
     * appending, so the first partition gets 0 and the next 1. Partitions appended directly to
     * getPartitionList() keep whatever zOrder they had.
     */
    public boolean add(YQBasePartition partition) {
        if (partitionList == null || partition == null) {
            return false;
        }
        int len = partitionList.size();
        partition.setzOrder(len);
        partitionList.add(partition);
        return true;
    }

}
