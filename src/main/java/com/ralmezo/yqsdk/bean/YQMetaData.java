/*
 * Describes one display unit by a rectangle fixed at construction, plus alignment, type, mode and
 * matrix order set through setters that return this. The nested enums name the alignments and unit
 * kinds, but the fields that store them are plain ints. Nothing here checks that a stored value
 * matches any enum constant.
 */
package com.ralmezo.yqsdk.bean;

/**
 * 微型点阵（.matrix）中一个显示单元的描述
 */
public class YQMetaData {

    // 水平对齐方式
    public enum UnitAlignH {
        ALIGN_LEFT
    }

    // 垂直对齐方式
    public enum UnitAlignV {
        ALIGN_TOP, ALIGN_BOTTOM
    }

    // 单元类型
    public enum UnitType {
        /**
         * Nine unit kinds, so their ordinals run from 0 to 8.
         */
        TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_WEEK, TYPE_HOUR, TYPE_MINUTE, TYPE_SECOND, TYPE_COUNT, TYPE_FESTIVAL
    }

    private int unitX;
    private int unitY;
    private int unitWidth;
    private int unitHeight;
    /**
     * Defaults to 0, as do the other unset ints; 0 is also the ordinal of ALIGN_LEFT and
     * ALIGN_TOP, but this class does not link the two.
     */
    private int alignH;
    private int alignV;
    private int type;
    private int mode;
    /**
     * Zero until set, and no bounds check is made against any matrix.
     */
    private int matrixOrder;

    public YQMetaData(int x, int y, int width, int height) {
        this.unitX = x;
        this.unitY = y;
        this.unitWidth = width;
        this.unitHeight = height;
    }

    public int getUnitX() {
        return unitX;
    }

    public int getUnitY() {
        return unitY;
    }

    public int getUnitWidth() {
        return unitWidth;
    }

    public int getUnitHeight() {
        return unitHeight;
    }

    public int getAlignH() {
        return alignH;
    }

    public YQMetaData setAlignH(int alignH) {
        this.alignH = alignH;
        return this;
    }

    public int getAlignV() {
        return alignV;
    }

    public YQMetaData setAlignV(int alignV) {
        this.alignV = alignV;
        return this;
    }

    public int getType() {
        return type;
    }

    public YQMetaData setType(int type) {
        this.type = type;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public YQMetaData setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMatrixOrder() {
        return matrixOrder;
    }

    public YQMetaData setMatrixOrder(int matrixOrder) {
        this.matrixOrder = matrixOrder;
        return this;
    }
}
