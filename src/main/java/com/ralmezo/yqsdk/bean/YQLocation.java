/*
 * Mutable rectangle recording where one field sits inside a partition. All four values start at
 * zero, and each setter returns this, so LunarUtils can chain setX, setY and setHeight in one
 * statement.
 */
package com.ralmezo.yqsdk.bean;

/**
 * 分区内某一显示单元的位置
 */
public class YQLocation {
    private int x;
    private int y;
    private int width;
    private int height;

    public int getX() {
        return x;
    }

    public YQLocation setX(int x) {
        this.x = x;
        return this;
    }

    public int getY() {
        return y;
    }

    public YQLocation setY(int y) {
        this.y = y;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public YQLocation setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public YQLocation setHeight(int height) {
        this.height = height;
        return this;
    }
}
