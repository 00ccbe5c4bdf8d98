/*
 * Builds the bitmap for a clock partition from the current system time, showing fixed text, date,
 * weekday and time either on one centred line or on stacked centred lines. Only the fixed text,
 * the separator characters and any trailing text are drawn; the digit runs of date and time and
 * the weekday text stay transparent, and their boxes go into the year, month, day, week, hour,
 * minute and second location objects inherited from BaseClock. getTimeImage picks the layout, and
 * the caller reads those locations after it returns, since each call overwrites them. Widths are
 * measured with every digit replaced by '7'.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQTime;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 年月日、 星期、时分秒控制工具类
 */
public class TimePartionUtils extends BaseClock {
    /**
     * Extra pixels added after each measured character, both in the total width used for centring
     * and in every location box.
     */
    private final int FONT_MARGIN = 1;


    /**
     * 获取时间分区的位图
     */
    public BufferedImage getTimeImage(YQTime timePartition) {
        // The layout is chosen only by isSingleLine; both helpers return a new image.
        if(timePartition.isSingleLine()){
            return getSingleImage(timePartition);
        }else {
            return getMutiImage(timePartition);
        }
    }

    /**
     * 单行显示
     */
    private BufferedImage getSingleImage(YQTime timePartition) {
        //分区宽度
        int partitionW = timePartition.getWidth();
        //分区高度
        int partitionH = timePartition.getHeight();
        //绘制开始坐标
        int startX = partitionW / 2;
        int startY = 0;
        int drawY = 0;
        int strWidth = 0;
        //字符
        String tempStr = "";
        // A full-width comma follows each enabled element in the text measured for centring,
        // including the last one.
        String space = "，";
        //获取系统当前时间
        Date date = new Date(System.currentTimeMillis());

        //时间控件位图拼接
        StringBuilder text = new StringBuilder();
        // The whole line is assembled only to measure its total width; this string itself is never
        // drawn.
        if(timePartition.isFixedTextEnable()){
            text.append(timePartition.getFixedText()).append(space);
        }
        if(timePartition.isDateEnable()){
            String dateStr = new SimpleDateFormat(timePartition.getDateFormat().toString()).format(date).toString();
            text.append(dateStr).append(space);
        }
        if(timePartition.isWeekEnable()){
            String weekStr = new SimpleDateFormat(timePartition.getWeekFormat().toString()).format(date).toString();
            text.append(weekStr).append(space);
        }
        if(timePartition.isTimeEnable()){
            String timeStr = new SimpleDateFormat(timePartition.getTimeFormat().toString()).format(date).toString();
            text.append(timeStr).append(space);
        }
        // Every digit becomes '7', so the measured width is that of a fixed pattern and does not
        // change with the digits in the current value.
        tempStr = text.toString().replaceAll("\\d", "7");
        //字体
        Font font = new Font(timePartition.getFontName() ,Font.PLAIN, timePartition.getFontSize());
        //背景位图
        BufferedImage bgImage = new BufferedImage(partitionW,partitionH,BufferedImage.TYPE_INT_ARGB);

        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics graphics = bgImage.getGraphics();
        graphics.setFont(font);
        //计算文字宽度
        int tempWidth = 0;
        // Width sums each character plus FONT_MARGIN; e.g. three characters of 10 px give 3 x (10
        // + 1) = 33, which startX then centres.
        for(int i = 0; i < tempStr.length(); i++){
            tempWidth = fontMetrics.stringWidth(tempStr.substring(i,i+1));
            strWidth += tempWidth + FONT_MARGIN;
        }
        // If the text is wider than the partition this is negative, and the left part falls
        // outside the image.
        startX = (partitionW - strWidth) / 2;
        startY = (partitionH - fontMetrics.getHeight()) / 2;
        // The baseline sits half the leading plus the ascent below the line top, which centres the
        // glyphs vertically on the line.
        drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();

        //显示固定文字
        if(timePartition.isFixedTextEnable()){
            Color textColor = new Color(timePartition.getFixedTextColor());
            graphics.setColor(textColor);
            graphics.drawString(timePartition.getFixedText(), startX, drawY);
            // Fixed text advances by its plain width, without FONT_MARGIN, unlike the
            // per-character sum used for centring.
            startX += fontMetrics.stringWidth(timePartition.getFixedText());

        }

        //显示年月日
        if(timePartition.isDateEnable()){
            Color dateColor = new Color(timePartition.getDateColor());
            graphics.setColor(dateColor);
            String dateStr = new SimpleDateFormat(timePartition.getDateFormat().toString()).format(date).toString();
            tempStr = dateStr.replaceAll("\\d", "7");

            // The date string is read by position: 0-3 year digits, 4 a separator, 5-6 month, 7 a
            // separator, 8-9 day, 10 onward trailing text; so year, month and day hold the
            // separator or tail after each run, not the digits. A string shorter than 10
            // characters makes substring throw.
            String year = dateStr.substring(4,5);
            String month = dateStr.substring(7,8);
            String day = dateStr.substring(10);


            //year
            strWidth = 0;
            // The year box covers the first four pattern characters and is left blank; only the
            // separator right after it is drawn.
            yearLocation.setX(startX);
            yearLocation.setY(startY);
            for(int i = 0 ;i < 4; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            yearLocation.setWidth(strWidth);
            yearLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(year, startX, drawY);
            // The cursor moves past the separator plus a margin, to where the month run begins.
            startX += fontMetrics.stringWidth(year) + FONT_MARGIN;

            //month
            strWidth = 0;
            // Month and day repeat the pattern: a box over the two-digit run, then the following
            // character or tail drawn after it.
            monthLocation.setX(startX);
            monthLocation.setY(startY);
            for(int i = 5 ;i < 7; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            monthLocation.setWidth(strWidth);
            monthLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(month, startX, drawY);
            startX += fontMetrics.stringWidth(month) + FONT_MARGIN;

            //day
            strWidth = 0;
            dayLocation.setX(startX);
            dayLocation.setY(startY);
            for(int i = 8 ;i < 10; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            dayLocation.setWidth(strWidth);
            dayLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            // day holds everything from index 10, so a longer tail is drawn in full here.
            graphics.drawString(day, startX, drawY);
            startX += fontMetrics.stringWidth(day) + FONT_MARGIN;
            // The comma width matches the separator the measured text had after the date; nothing
            // is drawn in that gap.
            startX += fontMetrics.stringWidth(space);

        }

        //周
        if(timePartition.isWeekEnable()){
            // The weekday text is not drawn; only its box is recorded, measured from the real
            // characters plus FONT_MARGIN each, not from the digit-to-7 pattern.
            Color weekColor = new Color(timePartition.getWeekColor());
            graphics.setColor(weekColor);
            String weekStr = new SimpleDateFormat(timePartition.getWeekFormat().toString()).format(date).toString();
            strWidth = 0;
            weekLocation.setX(startX);
            weekLocation.setY(startY);
            for(int i = 0; i<weekStr.length(); i++){
                strWidth += fontMetrics.stringWidth(weekStr.substring(i, i+1)) + FONT_MARGIN;
            }
            weekLocation.setWidth(strWidth);
            weekLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            startX += fontMetrics.stringWidth(space);
        }

        //显示时间
        if(timePartition.isTimeEnable()){
            Color timeColor = new Color(timePartition.getTimeColor());
            graphics.setColor(timeColor);
            String timeStr = new SimpleDateFormat(timePartition.getTimeFormat().toString()).format(date).toString();
            tempStr = timeStr.replaceAll("\\d", "7");

            // The time string is read by position: 0-1 hour, 2 a separator, 3-4 minute, 5 a
            // separator, 6-7 second, 8 onward trailing text; hour, minute and second hold those
            // separators and the tail. An 8-character string leaves second empty, while a shorter
            // one makes substring throw.
            String hour = timeStr.substring(2, 3);
            String minute = timeStr.substring(5,6);
            String second = timeStr.substring(8);

            //hour
            strWidth = 0;
            // The hour box spans the first two characters; only the separator after it is drawn.
            hourLocation.setX(startX);
            hourLocation.setY(startY);
            for(int i = 0 ;i < 2; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            hourLocation.setWidth(strWidth);
            hourLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(hour, startX, drawY);
            startX += fontMetrics.stringWidth(hour) + FONT_MARGIN;


            //minute
            strWidth = 0;
            minuteLocation.setX(startX);
            minuteLocation.setY(startY);
            for(int i = 3 ;i < 5; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            minuteLocation.setWidth(strWidth);
            minuteLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(minute, startX, drawY);
            startX += fontMetrics.stringWidth(minute) + FONT_MARGIN;

            //second
            strWidth = 0;
            secondLocation.setX(startX);
            secondLocation.setY(startY);
            for(int i = 6 ;i < 8; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            secondLocation.setWidth(strWidth);
            secondLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            // Skips drawing when the time string has nothing past index 7.
            if(! "".equals(second)){
                graphics.drawString(second, startX, drawY);
            }

            // This return and the one below yield the same image; time is the last element placed.
            return bgImage;
        }

        return bgImage;
    }

    /**
     * 多行显示
     */
    private BufferedImage getMutiImage(YQTime timePartition) {
        //显示的行数
        int lineNum = 0;
        //分区宽度
        int partitionW = timePartition.getWidth();
        //分区高度
        int partitionH = timePartition.getHeight();
        //绘制开始坐标
        int startX = partitionW / 2;
        int startY = 0;
        int drawY = 0;
        int strWidth = 0;
        //字符
        String tempStr = "";
        String space = "，";
        //获取系统当前时间
        Date date = new Date(System.currentTimeMillis());

        //获取显示固定文字的行数
        if(timePartition.isFixedTextEnable()){
            // Each enabled element takes its own line, and this count sets the height of the block
            // to centre.
            lineNum++;
        }
        //获取年月日行数
        if(timePartition.isDateEnable()){
            lineNum++;
        }
        //获取星期数
        if(timePartition.isWeekEnable()){
            lineNum++;
        }
        //获取时间数
        if(timePartition.isTimeEnable()) {
            lineNum++;
        }

        //字体
        Font font = new Font(timePartition.getFontName() ,Font.PLAIN, timePartition.getFontSize());
        //背景位图
        BufferedImage bgImage = new BufferedImage(partitionW,partitionH,BufferedImage.TYPE_INT_ARGB);

        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics graphics = bgImage.getGraphics();
        graphics.setFont(font);

        // Centres a block of lineNum lines; e.g. height 100, line height 20, three lines: startY =
        // (100 - 60) / 2 = 20. With no element enabled, startY is half the height and nothing is
        // drawn.
        startY = (partitionH - fontMetrics.getHeight() * lineNum) / 2;

        //显示固定文字
        if(timePartition.isFixedTextEnable()){
            Color textColor = new Color(timePartition.getFixedTextColor());
            graphics.setColor(textColor);
            // Fixed text is centred on its own line by its plain width.
            startX = (partitionW - fontMetrics.stringWidth(timePartition.getFixedText())) / 2;
            drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
            graphics.drawString(timePartition.getFixedText(), startX, drawY);
            // Each placed line moves startY down one line height, so the next element starts below
            // it.
            startY += fontMetrics.getHeight();
        }

        //显示年月日
        if(timePartition.isDateEnable()){
            Color dateColor = new Color(timePartition.getDateColor());
            graphics.setColor(dateColor);
            // The baseline is recomputed for each line because startY has moved.
            drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
            String dateStr = new SimpleDateFormat(timePartition.getDateFormat().toString()).format(date).toString();
            tempStr = dateStr.replaceAll("\\d", "7");
            //计算文字宽度
            for(int i = 0; i < tempStr.length(); i++){
                // strWidth is still 0 here, since only later blocks reset it, so the sum is the
                // whole date pattern width used to centre the line.
                strWidth += fontMetrics.stringWidth(tempStr.substring(i,i+1)) + FONT_MARGIN;
            }
            startX = (partitionW - strWidth) / 2;

            // Same positional reading as in the single-line layout: only the separators and the
            // tail from index 10 are drawn.
            String year = dateStr.substring(4,5);
            String month = dateStr.substring(7,8);
            String day = dateStr.substring(10);

            //year
            strWidth = 0;
            // Boxes are laid out from the centred start, each over a digit run, so the row lines
            // up with the measured pattern.
            yearLocation.setX(startX);
            yearLocation.setY(startY);
            for(int i = 0 ;i < 4; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            yearLocation.setWidth(strWidth);
            yearLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(year, startX, drawY);
            startX += fontMetrics.stringWidth(year) + FONT_MARGIN;

            //month
            strWidth = 0;
            monthLocation.setX(startX);
            monthLocation.setY(startY);
            for(int i = 5 ;i < 7; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            monthLocation.setWidth(strWidth);
            monthLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(month, startX, drawY);
            startX += fontMetrics.stringWidth(month) + FONT_MARGIN;

            //day
            strWidth = 0;
            dayLocation.setX(startX);
            dayLocation.setY(startY);
            for(int i = 8 ;i < 10; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            dayLocation.setWidth(strWidth);
            dayLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(day, startX, drawY);
            // No margin follows the day; the next element starts one line height lower.
            startY += fontMetrics.getHeight();
        }

        //星期
        if(timePartition.isWeekEnable()){
            Color weekColor = new Color(timePartition.getWeekColor());
            graphics.setColor(weekColor);
            // The weekday is centred by its own per-character width and, as on one line, only its
            // box is recorded, not the text.
            String weekStr = new SimpleDateFormat(timePartition.getWeekFormat().toString()).format(date).toString();
            strWidth = 0;
            for(int i = 0; i<weekStr.length(); i++){
                strWidth += fontMetrics.stringWidth(weekStr.substring(i, i+1)) + FONT_MARGIN;
            }
            startX = (partitionW - strWidth) / 2;
            weekLocation.setX(startX);
            weekLocation.setY(startY);
            weekLocation.setWidth(strWidth);
            weekLocation.setHeight(fontMetrics.getHeight());
            startY += fontMetrics.getHeight();
        }

        //时间
        if(timePartition.isTimeEnable()){
            Color timeColor = new Color(timePartition.getTimeColor());
            graphics.setColor(timeColor);
            // The time line gets its own baseline and is centred by the digit-to-7 width of the
            // whole time string.
            drawY = startY +  (fontMetrics.getHeight() - (fontMetrics.getAscent() +  fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
            String timeStr = new SimpleDateFormat(timePartition.getTimeFormat().toString()).format(date).toString();
            tempStr = timeStr.replaceAll("\\d", "7");
            strWidth = 0;
            for(int i = 0; i < tempStr.length(); i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i,i+1)) + FONT_MARGIN;
            }
            startX = (partitionW - strWidth) / 2;

            // Positions and the empty-second case match the single-line layout.
            String hour = timeStr.substring(2, 3);
            String minute = timeStr.substring(5,6);
            String second = timeStr.substring(8);

            //hour
            strWidth = 0;
            hourLocation.setX(startX);
            hourLocation.setY(startY);
            for(int i = 0 ;i < 2; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            hourLocation.setWidth(strWidth);
            hourLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(hour, startX, drawY);
            startX += fontMetrics.stringWidth(hour) + FONT_MARGIN;

            //minute
            strWidth = 0;
            minuteLocation.setX(startX);
            minuteLocation.setY(startY);
            for(int i = 3 ;i < 5; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            minuteLocation.setWidth(strWidth);
            minuteLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            graphics.drawString(minute, startX, drawY);
            startX += fontMetrics.stringWidth(minute) + FONT_MARGIN;

            //second
            strWidth = 0;
            secondLocation.setX(startX);
            secondLocation.setY(startY);
            for(int i = 6 ;i < 8; i++){
                strWidth += fontMetrics.stringWidth(tempStr.substring(i, i+1)) + FONT_MARGIN;
            }
            secondLocation.setWidth(strWidth);
            secondLocation.setHeight(fontMetrics.getHeight());
            startX += strWidth;
            // Drawn only when the time string runs past index 7.
            if(! "".equals(second)){
                graphics.drawString(second, startX, drawY);
            }
        }


        // Returned whether or not any element was enabled; with all elements off the image stays
        // fully transparent.
        return bgImage;
    }
}
