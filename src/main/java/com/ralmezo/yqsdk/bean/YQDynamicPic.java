/*
 * Serializes one local image for a dynamic partition. The output is a 9-byte display header (order
 * 2, stay time 2, then one byte each for effect, speeds and pixel speed), an 8-byte suffix field,
 * a 4-byte length, and the bytes that ImageUtils produces when it resizes the file at localPath to
 * the partition size. The owning partition assigns order and passes in the width and height.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;
import com.ralmezo.yqsdk.utils.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

public class YQDynamicPic extends YQBasePicUnit {
    private static final long serialVersionUID = 1L;

    private String localPath = "";
    private String picSuffix;

    private int order;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
        setSuffix();
    }

    public YQDynamicPic(String localPath) {
        this.localPath = localPath;
        setSuffix();
    }

    /**
     * The suffix is png whatever the extension of localPath, so resizeImage is always asked for
     * png output.
     */
    private void setSuffix() {
        this.picSuffix = "png";
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns null after printing the stack trace when resizeImage throws IOException, and the
     * caller treats null as failure of the whole partition.
     */
    public ArrayList<Byte> getStreamData(int partWidth, int partHeight) {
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

        //图片后缀，补齐到 8 字节
        int suffixLength = picSuffix.getBytes().length;
        for (byte b : picSuffix.getBytes()) {
            result.add(b);
        }
        // png takes 3 bytes, so 5 zero bytes follow to fill the 8-byte slot.
        for (int i = 0; i < 8 - suffixLength; i++) {
            result.add(CommonUtils.toUnsigned(0));
        }

        try {
            byte[] picBytes = ImageUtils.resizeImage(localPath, partWidth, partHeight, picSuffix);
            int picLength = picBytes.length;
            // The length is four bytes, taken through toUnsigned and then the 8, 16 and 24 bit
            // shifts, and the raw image bytes follow directly.
            result.add(CommonUtils.toUnsigned(picLength));
            result.add(CommonUtils.rightMove8Bit(picLength));
            result.add(CommonUtils.rightMove16Bit(picLength));
            result.add(CommonUtils.rightMove24Bit(picLength));

            for (byte b : picBytes) {
                result.add(b);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
}
