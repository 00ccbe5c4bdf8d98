/*
 * Builds a transparent ARGB bitmap for a timer partition, drawing only the optional fixed text and
 * recording in timeLocation the box left free for the running value. Each getCountImage call
 * writes into whichever object timeLocation refers to, so a caller reads getTimeLocation after the
 * call, and a later call overwrites the result.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQCount;
import com.ralmezo.yqsdk.bean.YQLocation;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * 计时分区工具类
 *
 */
public class CountPartitionUtils {

    /**
     * Output box of getCountImage; the setter swaps in the object that the next call fills.
     */
    YQLocation timeLocation = new YQLocation();

    public YQLocation getTimeLocation() {
        return timeLocation;
    }

    public void setTimeLocation(YQLocation timeLocation) {
        this.timeLocation = timeLocation;
    }

    /**
     * 生成计时文字位图
     */
    public BufferedImage getCountImage(YQCount count){
        //分区宽度
        int countW = count.getWidth();
        //分区高度
        int countH = count.getHeight();
        //字体
        Font font = new Font(count.getFontName() ,Font.PLAIN, count.getFontSize());
        //背景位图
        BufferedImage bgImage = new BufferedImage(countW,countH,BufferedImage.TYPE_INT_ARGB);

        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics2D graphics = bgImage.createGraphics();
        graphics.setFont(font);
        //绘制开始坐标
        int startX = 0;
        // Centres one text line; drawY is the baseline, half the leading plus the ascent below
        // startY. With partition height 32 and metrics height 20, ascent 15, descent 4: startY = 6
        // and drawY = 6 + 0 + 15 = 21.
        int startY = (countH - fontMetrics.getHeight()) / 2;
        int drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
        //单行显示
        if(count.isSingleLine()){
            //固定文字
            if(count.isFixedTextEnable()){
                Color textColor = new Color(count.getFixedTextColor());
                graphics.setColor(textColor);
                graphics.drawString(count.getFixedText(), startX, drawY);
                startX += fontMetrics.stringWidth(count.getFixedText());
            }
            // The box starts right after the fixed text, or at x 0 without it, and takes the rest
            // of the width on the same line.
            timeLocation.setX(startX);
            timeLocation.setY(startY);
            timeLocation.setHeight(fontMetrics.getHeight());
            timeLocation.setWidth(countW - startX);

        }else{//多行显示
            //固定文字
            if(count.isFixedTextEnable()){
                // Two stacked lines: the fixed text is centred on the upper one and the full-width
                // box is the lower one; without fixed text the single-line centring computed above
                // stays.
                startX = (countW - fontMetrics.stringWidth(count.getFixedText())) / 2;
                startY = (countH - 2*fontMetrics.getHeight()) / 2;
                drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
                Color textColor = new Color(count.getFixedTextColor());
                graphics.setColor(textColor);
                graphics.drawString(count.getFixedText(), startX, drawY);
                startY += fontMetrics.getHeight();
            }
            startX = 0;
            timeLocation.setX(startX);
            timeLocation.setY(startY);
            timeLocation.setHeight(fontMetrics.getHeight());
            timeLocation.setWidth(countW);

        }

        return bgImage;
    }


}
