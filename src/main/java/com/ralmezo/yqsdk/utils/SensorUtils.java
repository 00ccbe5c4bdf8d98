/*
 * Renders a sensor partition's background bitmap: an optional title drawn from the left in the
 * normal colour, and in sensorLocation the position and size of the first value character cell
 * that follows it. getSensorImage fills sensorLocation as a side effect, so the caller reads it
 * afterwards, and each call overwrites it.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQLocation;
import com.ralmezo.yqsdk.bean.YQSensor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 *
 * 传感器分区位图工具类
 */
public class SensorUtils {
    //传感器的单位
    private final String[] sensorUnit = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "+", "-"};
    //传感器的整体位置
    private YQLocation sensorLocation = new YQLocation();

    /**
     * Returns the thirteen one-character strings: the ten digits, '.', '+' and '-'.
     */
    public String[] getSensorUnit() {
        return sensorUnit;
    }

    public YQLocation getSensorLocation() {
        return sensorLocation;
    }

    public void setSensorLocation(YQLocation sensorLocation) {
        this.sensorLocation = sensorLocation;
    }

    /**
     * 生成传感器文字位图
     */
    public BufferedImage getSensorImage(YQSensor sensor){
        //分区宽度
        int partitionW = sensor.getWidth();
        //分区高度
        int partitionH = sensor.getHeight();
        //字体
        Font font = new Font(sensor.getFontName() ,Font.PLAIN, sensor.getFontSize());
        //背景位图
        BufferedImage bgImage = new BufferedImage(partitionW,partitionH,BufferedImage.TYPE_INT_ARGB);

        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics2D graphics = bgImage.createGraphics();
        //设置字体
        graphics.setFont(font);

        //绘制开始坐标
        int startX = 1;
        // Title and cell share one vertically centred line; startX begins at 1, so the title sits
        // one pixel in from the left edge.
        int startY = (partitionH - fontMetrics.getHeight()) / 2;
        int drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
        //显示标题
        if(sensor.isFixedTextEnable()){
            Color textColor = new Color(sensor.getNormalColor());
            graphics.setColor(textColor);
            graphics.drawString(sensor.getFixedText(),startX,drawY);
            startX += fontMetrics.stringWidth(sensor.getFixedText());
        }
        sensorLocation.setX(startX);
        sensorLocation.setY(startY);
        // Width is one '7' glyph, so the box covers a single value character cell, not the whole
        // reading.
        sensorLocation.setWidth(fontMetrics.stringWidth("7"));
        sensorLocation.setHeight(fontMetrics.getHeight());

        return bgImage;
    }


}
