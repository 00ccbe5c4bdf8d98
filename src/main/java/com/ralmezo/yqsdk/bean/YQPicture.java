/*
 * Holds a rectangular picture partition with two playback settings and an ordered list of
 * YQPicUnit entries, where add keeps each unit's order equal to its list index.
 */
package com.ralmezo.yqsdk.bean;

import java.util.ArrayList;

public class YQPicture extends YQBasePartition {

    private static final long serialVersionUID = 1L;

    private int fluencyLevel = 1; // 穿梭窗口流畅度
    private int windowType = 1; // 窗口播放方式
    private ArrayList<YQPicUnit> picsList = new ArrayList<>();

    public YQPicture(int x, int y, int width, int height) {
        super(x, y, width, height);
        this.fluencyLevel = 1;
        this.windowType = 1;
    }

    public int getFluencyLevel() {
        return fluencyLevel;
    }

    public void setFluencyLevel(int fluencyLevel) {
        this.fluencyLevel = fluencyLevel;
    }

    public int getWindowType() {
        return windowType;
    }

    public void setWindowType(int windowType) {
        this.windowType = windowType;
    }

    public ArrayList<YQPicUnit> getPicsList() {
        return picsList;
    }

    /**
     * Rejects null with false, then stamps the unit with the current size before appending, so the
     * first unit gets order 0 and the third gets 2; units added straight into getPicsList() skip
     * this numbering.
     */
    public boolean add(YQPicUnit picUnit) {
        if (picsList == null || picUnit == null) {
            return false;
        }
        int len = picsList.size();
        picUnit.setOrder(len);
        picsList.add(picUnit);
        return true;
    }
}
