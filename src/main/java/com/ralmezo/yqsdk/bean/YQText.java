/*
 * Holds a rectangular text partition with a window type, default 3, and an ordered list of
 * YQTextUnit entries.
 */
package com.ralmezo.yqsdk.bean;

import java.util.ArrayList;

public class YQText extends YQBasePartition {
    private static final long serialVersionUID = 1L;

    private int windowType = 3; // 穿梭播放方式多文本窗口使用
    private ArrayList<YQTextUnit> textUnits = new ArrayList<>();

    public YQText(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public int getWindowType() {
        return windowType;
    }

    public YQText setWindowType(int windowType) {
        this.windowType = windowType;
        return this;
    }

    public ArrayList<YQTextUnit> getTextUnits() {
        return textUnits;
    }
    /**
     * Rejects null with false; otherwise numbers the unit with the current list size before
     * appending, so orders run 0, 1, 2 in insertion order.
     */
    public boolean add(YQTextUnit textUnit) {
        if (textUnits == null || textUnit == null) {
            return false;
        }
        int len = textUnits.size();
        textUnit.setOrder(len);
        textUnits.add(textUnit);
        return true;
    }
}
