/*
 * Serializes one network-image entry for a dynamic partition. The output is the same 9-byte
 * display header as the other units, an 8-byte suffix slot, a 4-byte length, and then a fixed
 * 161-byte block made of the protocol type and the user name, password and URL, each padded with
 * zeros. The setters for the block fields return this so calls can be chained, and the owning
 * partition sets order when the entry is added.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.util.ArrayList;

public class YQDynamicPicUrl extends YQBasePicUnit {
    private static final long serialVersionUID = 1L;

    /**
     * Protocol codes written as the first byte of the block. FTP is the default set on
     * protocolType.
     */
    private static int FTP = 0x00;
    private static int HTTP = 0x01;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUserName() {
        return userName;
    }

    public YQDynamicPicUrl setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public YQDynamicPicUrl setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPicSuffix() {
        return picSuffix;
    }

    public String getUrl() {
        return url;
    }

    public YQDynamicPicUrl setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public YQDynamicPicUrl setProtocolType(int protocolType) {
        this.protocolType = protocolType;
        return this;
    }

    private String picSuffix = ".bmp";
    private String userName;
    private String password;
    private String url;
    private int protocolType = FTP;
    private int order;

    public YQDynamicPicUrl(String userName, String password, String url) {
        super();
        this.userName = userName;
        this.password = password;
        this.url = url;
    }

    /**
     * User name, password and url must be non-null. Their lengths are counted in bytes of the
     * platform default charset, so under UTF-8 a six-character CJK name takes 18 bytes and fails
     * the 16-byte limit.
     */
    public ArrayList<Byte> getStreamData() {
        //用户名、密码、地址超出结构体中的固定长度时无法发送
        if (userName.getBytes().length > 16 || password.getBytes().length > 16 || url.getBytes().length > 128) {
            // Without this rejection a long field would overflow its slot and shift every later
            // field, and the block would no longer match the 161 length written below.
            return null;
        }
        ArrayList<Byte> result = new ArrayList<>();

        result.add(CommonUtils.toUnsigned(order));
        result.add(CommonUtils.rightMove8Bit(order));
        result.add(CommonUtils.toUnsigned(stayTime));
        result.add(CommonUtils.rightMove8Bit(stayTime));
        result.add(CommonUtils.toUnsigned(displayEffects.ordinal()));
        result.add(CommonUtils.toUnsigned(displaySpeed));
        result.add(CommonUtils.toUnsigned(clearEffects));
        result.add(CommonUtils.toUnsigned(clearSpeed));
        result.add(CommonUtils.toUnsigned(pixelSpeed));

        int suffixLength = picSuffix.getBytes().length;
        for (byte b : picSuffix.getBytes()) {
            result.add(b);
        }
        // .bmp takes 4 bytes, so 4 zero bytes pad it to 8.
        for (int i = 0; i < 8 - suffixLength; i++) {
            result.add(CommonUtils.toUnsigned(0));
        }

        ///结构体  数据长度（1 + 16 + 16 + 128）
        result.add(CommonUtils.toUnsigned(161));
        // 161 is constant because every block field is padded to a fixed width, so every entry is
        // 9 + 8 + 4 + 161 = 182 bytes.
        result.add(CommonUtils.rightMove8Bit(161));
        result.add(CommonUtils.rightMove16Bit(161));
        result.add(CommonUtils.rightMove24Bit(161));

        //协议类型
        result.add(CommonUtils.toUnsigned(protocolType));
        //网络图片 username，补齐到 16 字节
        int length = userName.getBytes().length;
        for (byte b : userName.getBytes()) {
            result.add(b);
        }
        for (int i = 0; i < 16 - length; i++) {
            result.add(CommonUtils.toUnsigned(0));
        }
        //网络图片 password，补齐到 16 字节
        length = password.getBytes().length;
        for (byte b : password.getBytes()) {
            result.add(b);
        }
        for (int i = 0; i < 16 - length; i++) {
            result.add(CommonUtils.toUnsigned(0));
        }
        //网络图片 url，补齐到 128 字节
        length = url.getBytes().length;
        for (byte b : url.getBytes()) {
            result.add(b);
        }
        for (int i = 0; i < 128 - length; i++) {
            result.add(CommonUtils.toUnsigned(0));
        }
        return result;
    }
}
