/*
 * Configures a rectangular sensor-reading partition: which sensor code and partition kind it
 * shows, the unit and decimal count of the value, its font and fixed text, and a warning rule with
 * a value and colour. Most setters just store and return this for chaining. setSensorUnit also
 * derives unitType and showUnit, and setPointNum clamps its input. Because neither unitType nor
 * showUnit has a setter of its own, setSensorUnit is the only way to change them after
 * construction.
 */
package com.ralmezo.yqsdk.bean;

public class YQSensor extends YQBasePartition {

    private static final long serialVersionUID = 1L;
    private YQSensorType sensorType;
    private YQSensorParitionType partitionType;
    /**
     * The default unit CENTIGRADE matches the initial unitType 0 and showUnit 1 that setSensorUnit
     * would derive for it; the constructor does not call setSensorUnit.
     */
    private YQSensorUnit sensorUnit = YQSensorUnit.CENTIGRADE;      //分区数据单位
    private int pointNum = 1;
    private int unitType = 0;		// 单位: 0摄氏度，1华氏度
    private int coefficient = 0;
    private boolean fixedTextEnable = false;
    /**
     * Unlike YQLunar, the fixed text here starts as null, not an empty string.
     */
    private String fixedText;
    private String fontName = "宋体";
    private int showUnit = 1;
    private int fontSize = 12;
    private int normalColor = 0xFF00FF00;
    private int warnCondition = 0;
    private int warnValue = 25;
    private int warnColor = 0xFFFF0000;

    /**
     * Maps each partition kind to a numeric code returned by getType; the codes jump from 2 to 5.
     */
    public enum YQSensorParitionType {
        TEMPERATURE(0),
        HUMIDITY(1),
        NOISE(2),
        WATER_METER(5),
        LIQUID_METER(6);
        private int type;

        YQSensorParitionType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Pairs each unit with the suffix text that getUnit returns; NONE returns the empty string.
     */
    public enum YQSensorUnit {
        NONE(""),
        CENTIGRADE("\u2103"),
        FAHRENHEIT("\u2109"),
        HUMIDITY("%RH"),
        NOISE("dB");

        private String unit;

        YQSensorUnit(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return this.unit;
        }
    }

    /**
     * Each sensor carries its code as a hexadecimal-looking string, which getAddrType returns as
     * is without parsing it to a number.
     */
    public enum YQSensorType {
        TEMPERATURE_PORT1("0x0701"),
        TEMPERATURE_PORT2("0x0702"),
        TEMPERATURE_HUMIDITY_PORT1("0x0803"),
        TEMPERATURE_HUMIDITY_PORT2("0x0804"),
        NOISE1("0x0306"),
        NOISE2("0x0406"),
        NOISE3("0x0506"),
        WATER_METER("0x090B"),
        LIQUID_METER("0x0A0B");

        private String addrType;
        YQSensorType(String type) {
            this.addrType = type;
        }

        public String getAddrType() {
            return this.addrType;
        }
    }

    public YQSensor(int x, int y, int width, int height, YQSensorParitionType partitionType, YQSensorType sensorType) {
        super(x, y, width, height);
        this.partitionType = partitionType;
        this.sensorType = sensorType;
    }

    public YQSensorType getSensorType() {
        return sensorType;
    }

    public YQSensor setSensorType(YQSensorType sensorType) {
        this.sensorType = sensorType;
        return this;
    }

    public YQSensorParitionType getPartitionType() {
        return partitionType;
    }

    public YQSensor setPartitionType(YQSensorParitionType partitionType) {
        this.partitionType = partitionType;
        return this;
    }

    public YQSensorUnit getSensorUnit() {
        return sensorUnit;
    }

    /**
     * Derives two flags from the chosen unit: FAHRENHEIT gives unitType 1 and every other unit 0,
     * while NONE gives showUnit 0 and every other unit 1. For example, HUMIDITY yields unitType 0
     * and showUnit 1.
     */
    public YQSensor setSensorUnit(YQSensorUnit sensorUnit) {
        this.sensorUnit = sensorUnit;
        if (sensorUnit == YQSensorUnit.FAHRENHEIT) {
            this.unitType = 1;
        } else {
            this.unitType = 0;
        }
        if (sensorUnit == YQSensorUnit.NONE) {
            this.showUnit = 0;
        } else {
            this.showUnit = 1;
        }
        return this;
    }

    public int getPointNum() {
        return pointNum;
    }

    /**
     * Clamps the stored value to 0..4 after assigning it, so 7 is stored as 4 and -2 as 0.
     */
    public YQSensor setPointNum(int pointNum) {
        this.pointNum = pointNum;
        if (this.pointNum > 4) this.pointNum = 4;
        if (this.pointNum < 0) this.pointNum = 0;
        return this;
    }

    public int getCoefficient() {
        return coefficient;
    }

    public int getUnitType() {
        return this.unitType;
    }

    public YQSensor setCoefficient(int coefficient) {
        this.coefficient = coefficient;
        return this;
    }

    public boolean isFixedTextEnable() {
        return fixedTextEnable;
    }

    public YQSensor setFixedTextEnable(boolean fixedTextEnable) {
        this.fixedTextEnable = fixedTextEnable;
        return this;
    }

    public String getFixedText() {
        return fixedText;
    }

    public YQSensor setFixedText(String fixedText) {
        this.fixedText = fixedText;
        return this;
    }

    public String getFontName() {
        return this.fontName;
    }

    public YQSensor setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public YQSensor setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public YQSensor setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getWarnCondition() {
        return this.warnCondition;
    }

    public YQSensor setWarnCondition(int warnCondition) {
        this.warnCondition = warnCondition;
        return this;
    }

    public int getWarnValue() {
        return this.warnValue;
    }

    public YQSensor setWarnValue(int warnValue) {
        this.warnValue = warnValue;
        return this;
    }

    public int getWarnColor() {
        return this.warnColor;
    }

    public YQSensor setWarnColor(int warnColor) {
        this.warnColor = warnColor;
        return this;
    }

}
