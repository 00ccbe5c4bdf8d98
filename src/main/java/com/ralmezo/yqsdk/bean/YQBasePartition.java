/*
 * Serializable base for a screen partition that holds its rectangle, transparency, name and
 * z-order. The constructor fixes the geometry, and this class exposes it only through getters,
 * though subclasses can still write the protected fields. Only the z-order has a setter, and it
 * returns this so calls can be chained.
 */
package com.ralmezo.yqsdk.bean;

import java.io.Serializable;

/**
 * 分区基类
 */
public class YQBasePartition implements Serializable {
    private static final long serialVersionUID = 1L;

    protected int x;                                //横坐标
    protected int y;                                //纵坐标
    protected int width;                            //宽度
    protected int height;                           //高度
    /**
     * Starts at 100 and has no setter here, so only a subclass can change it.
     */
    protected int transparency = 100;               //透明度
    /**
     * Empty rather than null by default, and nothing in this class assigns it afterwards.
     */
    private String name = "";                       //分区名称
    private int zOrder = 0;                         //层次

    public YQBasePartition(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTransparency() {
        return transparency;
    }

    public String getName() {
        return name;
    }

    public int getzOrder() {
        return zOrder;
    }

    public YQBasePartition setzOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }
}
