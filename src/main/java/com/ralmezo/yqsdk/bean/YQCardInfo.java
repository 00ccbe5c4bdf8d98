/*
 * Result record for one control card found by a search, holding its network settings, identity,
 * model and screen size. Every field starts null or zero and is filled through setters that each
 * return this for chaining. No field is validated or normalised, so the format of the IP, mask,
 * gateway or MAC text is whatever the code that fills it supplies.
 */
package com.ralmezo.yqsdk.bean;

/**
 * 搜索到的控制卡信息
 */
public class YQCardInfo {
    /**
     * Unlike YQBulletin, the string fields here default to null, so a field the search reply never
     * filled reads back as null.
     */
    private String ipAddr;                      //IP地址
    private String netMask;                     //子网掩码
    private String gateWay;                     //网关
    private String macAddr;                     //MAC地址
    private String controllerId;                //控制器ID
    /**
     * IP mode and client mode are plain ints with no range check, and both stay zero until set.
     */
    private int ipMode;                         //IP模式
    private int clientMode;                     //客户模式
    /**
     * The test expects the found card to report its model here, compared as an exact string.
     */
    private String cardType;                    //控制卡型号
    private String barcode;                     //条形码
    /**
     * Zero until set; the test expects it to equal the screen width configured on the card that
     * answered the search.
     */
    private int width;                          //屏宽
    private int height;                         //屏高
    private String name;                        //控制器名称

    public String getIpAddr() {
        return ipAddr;
    }

    public YQCardInfo setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
        return this;
    }

    public String getNetMask() {
        return netMask;
    }

    public YQCardInfo setNetMask(String netMask) {
        this.netMask = netMask;
        return this;
    }

    public String getGateWay() {
        return gateWay;
    }

    public YQCardInfo setGateWay(String gateWay) {
        this.gateWay = gateWay;
        return this;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public YQCardInfo setMacAddr(String macAddr) {
        this.macAddr = macAddr;
        return this;
    }

    public String getControllerId() {
        return controllerId;
    }

    public YQCardInfo setControllerId(String controllerId) {
        this.controllerId = controllerId;
        return this;
    }

    public int getIpMode() {
        return ipMode;
    }

    public YQCardInfo setIpMode(int ipMode) {
        this.ipMode = ipMode;
        return this;
    }

    public int getClientMode() {
        return clientMode;
    }

    public YQCardInfo setClientMode(int clientMode) {
        this.clientMode = clientMode;
        return this;
    }

    public String getCardType() {
        return cardType;
    }

    public YQCardInfo setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public YQCardInfo setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public YQCardInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public YQCardInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getName() {
        return name;
    }

    public YQCardInfo setName(String name) {
        this.name = name;
        return this;
    }
}
