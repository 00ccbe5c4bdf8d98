/*
 * Builds the byte stream for one dynamic partition: a fixed 26-byte header of position, size,
 * program link, timing and refresh fields, then a count byte and the serialized items of one
 * content kind. Items are queued through addText, addPic and addPicUrl, and each of these empties
 * the other two lists, so only one list holds entries at a time. getStreamData picks the list to
 * write by dataType and appends each item's own stream, returning null as soon as any item cannot
 * be serialized.
 */
package com.ralmezo.yqsdk.bean;

import com.ralmezo.yqsdk.utils.CommonUtils;

import java.util.ArrayList;

public class YQDynamic extends YQBasePartition {
    private static final long serialVersionUID = 1L;

    private int areaID = 0;                                         //动态区域号

    private int programRelation;                                    //动态区域与节目的关系
    /**
     * Defaults to 0xFFFF, and only two bytes of it are written to the stream.
     */
    private int relatedProgram = 0xFFFF;                            //关联的节目号
    private int runTime = 0;                                        //运行时间
    private int runMode = 0;                                        //运行方式
    private int timeOut = 5;                                        //超时时间
    private int updateFrequency;                                    //刷新频率
    private int dataType = 0;                                       //数据类型
    private ArrayList<YQDynamicPic> dynamicPics = new ArrayList<>();            //图片数据类型，最多 10 个图片
    private ArrayList<YQDynamicText> dynamicTexts = new ArrayList<>();            //文本信息数据类型
    private ArrayList<YQDynamicPicUrl> dynamicPicUrls = new ArrayList<>();        //网络图片资源类型，最多 10 个图片

    /**
     * Transparency is forced to 0xFF here. Data type 2 gets an update frequency of 10, while every
     * other type keeps 0 until setUpdateFrequency is called.
     */
    public YQDynamic(int x, int y, int width, int height, int dataType) {
        super(x, y, width, height);
        this.transparency = 0xFF;
        this.dataType = dataType;
        if (dataType == 2) {
            this.updateFrequency = 10;
        }
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public int getProgramRelation() {
        return programRelation;
    }

    public void setProgramRelation(int programRelation) {
        this.programRelation = programRelation;
    }

    public int getRelatedProgram() {
        return relatedProgram;
    }

    public void setRelatedProgram(int relatedProgram) {
        this.relatedProgram = relatedProgram;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Changing the type neither moves nor clears queued items, and getStreamData writes only the
     * list that matches this value, so it must agree with the add method that was used.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(int updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    /**
     * Order is the index the text will take, so the third text added gets 2. Queued pictures and
     * picture URLs are dropped, there is no ten-item limit as with the picture lists, and a null
     * argument returns false.
     */
    public boolean addText(YQDynamicText dt) {
        if (dynamicTexts != null && dt != null) {
            dt.setOrder(dynamicTexts.size());
            dynamicPics.clear();
            dynamicPicUrls.clear();
            return dynamicTexts.add(dt);
        }
        return false;
    }

    /**
     * Returns false for a null picture or when 10 are already queued. Otherwise the picture is
     * numbered by its position, and queued texts and picture URLs are discarded.
     */
    public boolean addPic(YQDynamicPic pic) {
        if (dynamicPics != null && pic != null) {
            if (dynamicPics.size() >= 10) {
                return false;
            }
            pic.setOrder(dynamicPics.size());
            dynamicPicUrls.clear();
            dynamicTexts.clear();
            return dynamicPics.add(pic);
        }
        return false;
    }

    /**
     * Same rules as addPic for the URL list: at most 10 entries, order equals position, and texts
     * and local pictures are discarded.
     */
    public boolean addPicUrl(YQDynamicPicUrl dpg) {
        if (dynamicPicUrls != null && dpg != null) {
            if (dynamicPicUrls.size() >= 10) {
                return false;
            }
            dpg.setOrder(dynamicPicUrls.size());
            dynamicPics.clear();
            dynamicTexts.clear();
            return dynamicPicUrls.add(dpg);
        }
        return false;
    }

    /**
     * Header layout in bytes: area 1, x/y/width/height 2 each, transparency 1, program relation 1,
     * related program 2, run time 1, run mode 1, timeout 2, update frequency 2, reserved 6, data
     * type 1, which gives 26. Each two-byte field is the toUnsigned byte followed by the
     * rightMove8Bit byte.
     */
    public ArrayList<Byte> getStreamData() {
        ArrayList<Byte> dynamicStream = new ArrayList<>();

        //动态区域号
        dynamicStream.add(CommonUtils.toUnsigned(areaID));

        //动态区域的x, y, width, height, transparency
        dynamicStream.add(CommonUtils.toUnsigned(x));
        dynamicStream.add(CommonUtils.rightMove8Bit(x));
        dynamicStream.add(CommonUtils.toUnsigned(y));
        dynamicStream.add(CommonUtils.rightMove8Bit(y));
        dynamicStream.add(CommonUtils.toUnsigned(width));
        dynamicStream.add(CommonUtils.rightMove8Bit(width));
        dynamicStream.add(CommonUtils.toUnsigned(height));
        dynamicStream.add(CommonUtils.rightMove8Bit(height));
        dynamicStream.add(CommonUtils.toUnsigned(transparency));

        dynamicStream.add(CommonUtils.toUnsigned(programRelation));                    //动态区域与节目的关系
        dynamicStream.add(CommonUtils.toUnsigned(relatedProgram));
        dynamicStream.add(CommonUtils.rightMove8Bit(relatedProgram));
        dynamicStream.add(CommonUtils.toUnsigned(runTime));
        dynamicStream.add(CommonUtils.toUnsigned(runMode));
        dynamicStream.add(CommonUtils.toUnsigned(timeOut));
        dynamicStream.add(CommonUtils.rightMove8Bit(timeOut));

        dynamicStream.add(CommonUtils.toUnsigned(updateFrequency));
        dynamicStream.add(CommonUtils.rightMove8Bit(updateFrequency));
        //6 字节保留
        for (int i = 0; i < 6; i++) {
            dynamicStream.add(CommonUtils.toUnsigned(0));
        }
        // The six reserved zero bytes before this line put the data type at offset 25.
        dynamicStream.add(CommonUtils.toUnsigned(dataType));                        //数据类型
        switch (dataType) {
        case 0:  //图片数据类型
            // The count is a single byte. Pictures are resized to this partition's width and
            // height while they are serialized, so an IOException on any image makes the whole
            // stream null.
            dynamicStream.add(CommonUtils.toUnsigned(dynamicPics.size()));            //动态图片个数
            for (int i = 0; i < dynamicPics.size(); i++) {
                ArrayList<Byte> picStream = dynamicPics.get(i).getStreamData(width, height);
                if (picStream == null) {
                    return null;
                } else {
                    dynamicStream.addAll(picStream);
                }
            }
            break;
        case 1: //文本信息数据类型
            // addText sets no cap, so the number of texts is limited only by this one count byte.
            dynamicStream.add(CommonUtils.toUnsigned(dynamicTexts.size()));            //动态文本个数
            for (int i = 0; i < dynamicTexts.size(); i++) {
                ArrayList<Byte> textStream = dynamicTexts.get(i).getStreamData();
                if (textStream == null) {
                    return null;
                } else {
                    dynamicStream.addAll(textStream);
                }
            }
            break;
        case 2: //网络图片资源类型
            // A URL entry returns null when its user name, password or URL is longer than its
            // slot, and that makes the whole partition stream null.
            dynamicStream.add(CommonUtils.toUnsigned(dynamicPicUrls.size()));            //动态图片个数
            for (int i = 0; i < dynamicPicUrls.size(); i++) {
                ArrayList<Byte> textStream = dynamicPicUrls.get(i).getStreamData();
                if (textStream == null) {
                    return null;
                } else {
                    dynamicStream.addAll(textStream);
                }
            }
            break;
        // Type 3 yields null. Any other unlisted value falls to default and returns only the
        // 26-byte header, with no count byte.
        case 3: //不支持
            return null;
        default:
            break;
        }
        return dynamicStream;
    }
}
