/*
 * Draws a clock face into an ARGB image the size of the clock and records where the date and week
 * text sit on it. getClockImage scales every size from a 200-pixel reference to half the clock's
 * smaller side. It draws the ring, 60 ticks and 12 numbers, then optional fixed text, and lays out
 * the date and week in the lower half of the ring. calculatePoint supplies centre-relative
 * positions for the numbers. Pixel rectangles for year, month, day and week go into the locations
 * inherited from BaseClock, and each call overwrites them.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQClock;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class ClockPartitionUtils extends BaseClock {

    /**
     * 秒针长度
     */
    private float secondPointerLength;

    /**
     * 分针长度
     */
    private float minutePointerLength;

    /**
     * 时针长度
     */
    private float hourPointerLength;

    /**
     * One extra pixel is added after every character when date fields are measured, so the stored
     * widths and positions include this gap.
     */
    private final int FONT_MARGIN = 1;

    private static final int DEFAULT_BORDER_WIDTH = 6;

    /**
     * Shared by all instances and rescaled in getClockImage. It starts at 0 and is only ever
     * multiplied, so it stays 0, and the tail point from calculatePoint is always the centre.
     */
    private static int DEFAULT_POINT_BACK_LENGTH = 0;

    private static final int DEFAULT_LONG_DEGREE_LENGTH = 25;

    private static final int DEFAULT_SHORT_DEGREE_LENGTH = 15;

    /**
     * 刻度颜色
     */
    private int degreeColor = 0xFFFFFF;

    /**
     * 计算点用时钟的中心点为原点的坐标系
     * 
     * @param angle
     * @param length
     * @return 坐标数组 x1 y1 x2 y2 (x2 y2) 为针尖 (x1 y1) 为尾部
     */
    private float[] calculatePoint(float angle, float length) {
        // The angle is in degrees clockwise from 12 o'clock, with y growing downward. Each
        // quadrant branch works out to tip = (sin a * length, -cos a * length), with the tail in
        // the opposite direction at DEFAULT_POINT_BACK_LENGTH. For example, 30° with length 100
        // gives a tip of (50, -86.6). Angles above 360 match no branch and return all zeros, while
        // negative angles fall into the first branch, whose formula still holds.
        float[] points = new float[4];
        if (angle <= 90) {
            points[0] = -(float) Math.sin(angle * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[1] = (float) Math.cos(angle * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[2] = (float) Math.sin(angle * Math.PI / 180) * length;
            points[3] = -(float) Math.cos(angle * Math.PI / 180) * length;
        } else if (angle <= 180) {
            points[0] = -(float) Math.cos((angle - 90) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[1] = -(float) Math.sin((angle - 90) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[2] = (float) Math.cos((angle - 90) * Math.PI / 180) * length;
            points[3] = (float) Math.sin((angle - 90) * Math.PI / 180) * length;
        } else if (angle <= 270) {
            points[0] = (float) Math.sin((angle - 180) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[1] = -(float) Math.cos((angle - 180) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[2] = -(float) Math.sin((angle - 180) * Math.PI / 180) * length;
            points[3] = (float) Math.cos((angle - 180) * Math.PI / 180) * length;
        } else if (angle <= 360) {
            points[0] = (float) Math.cos((angle - 270) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[1] = (float) Math.sin((angle - 270) * Math.PI / 180) * DEFAULT_POINT_BACK_LENGTH;
            points[2] = -(float) Math.cos((angle - 270) * Math.PI / 180) * length;
            points[3] = -(float) Math.sin((angle - 270) * Math.PI / 180) * length;
        }
        return points;
    }

    /**
     * 绘制背景 方便计算 以圆点为中心 转换为普通坐标 drawX0=-width/2;drawY0=-height/2;
     * 
     * @param clock
     */
    public BufferedImage getClockImage(YQClock clock) {
        // 假定以圆点为中心点
        int clockWidth = clock.getWidth();
        int clockHeight = clock.getHeight();
        int baseSize = 200;
        // Every pixel size is written for minR = 200 and scaled by minR/200, multiplying before
        // dividing in int arithmetic. For a 400x300 clock, minR = 150, borderWidth = 6*150/200 = 4
        // and r = 146.
        int minR = Math.min(clockHeight / 2, clockWidth / 2);
        DEFAULT_POINT_BACK_LENGTH = DEFAULT_POINT_BACK_LENGTH * minR / baseSize;
        int borderWidth = DEFAULT_BORDER_WIDTH * minR / baseSize;
        int r = Math.min(clockWidth / 2, clockHeight / 2) - borderWidth;
        Font font = new Font(clock.getFontName(), Font.PLAIN, clock.getFontSize());
        BufferedImage bgImage = new BufferedImage(clockWidth, clockHeight, BufferedImage.TYPE_INT_ARGB);
        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics2D graphics = bgImage.createGraphics();
        graphics.setFont(font);
        graphics.setStroke(new BasicStroke(borderWidth));
        // 设置抗锯齿
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The hand lengths are kept as 80%, 70% and 60% of the ring radius.
        secondPointerLength = r * 0.8f;
        minutePointerLength = r * 0.7f;
        hourPointerLength = r * 0.6f;
        // 环颜色
        Color circleColor = new Color(degreeColor);
        graphics.setColor(circleColor);
        // 边界
        graphics.drawOval((clockWidth / 2) - r, (clockHeight / 2) - r, 2 * r, 2 * r);
        float degreeLength = 0;
        // Each pass draws one tick straight down from the ring's top, then rotates the whole
        // transform 6° about the centre. Sixty passes make a full turn, so the transform ends
        // where it began, apart from rounding. Every fifth tick is long: with minR 150 the long
        // tick is 18 px with a 3 px stroke (5*150/200 is truncated before the float cast), and the
        // short tick is 11 px with a 2 px stroke.
        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                graphics.setStroke(new BasicStroke(5 * minR / baseSize * 1.0f));
                degreeLength = DEFAULT_LONG_DEGREE_LENGTH * minR / baseSize;
            } else {
                graphics.setStroke(new BasicStroke(3 * minR / baseSize * 1.0f));
                degreeLength = DEFAULT_SHORT_DEGREE_LENGTH * minR / baseSize;
            }
            // 绘制刻度 drawLine
            graphics.drawLine((clockWidth / 2), Math.abs((clockHeight / 2) - r), (clockWidth / 2), (int)(Math.abs((clockHeight / 2) - r) + degreeLength));
            // 背景线是基于钟表中心旋转
            graphics.rotate(Math.toRadians(6), (clockWidth / 2), (clockHeight / 2));
        }
        // 关闭抗锯齿
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        // 数字
        int degreeNumberSize = 30 * minR / baseSize;
        // From here the origin is the clock centre, which matches the coordinate system of
        // calculatePoint and the centre-relative x and y used for all text below.
        graphics.translate((clockWidth / 2), (clockHeight / 2));
        graphics.setFont(new Font(clock.getFontName(), Font.PLAIN, degreeNumberSize));
        // Number i+1 sits at (i+1)*30°, so 12 lands at 360°, straight up. Its radius clears the
        // ring, a long tick, half the number size and a scaled 10 px: with minR 150 that is
        // 146-18-11-7 = 110. drawString takes the point as the left end of the baseline, moved
        // down by half the size less a scaled 6 px.
        for (int i = 0; i < 12; i++) {
            // 以表盘中心为原点，数字位于长刻度内侧
            float[] temp = calculatePoint((i + 1) * 30, r - DEFAULT_LONG_DEGREE_LENGTH * minR / baseSize - degreeNumberSize / 2 - 10 * minR / baseSize);
            // 此处尚未找到原因，减去6可以使字体中心与线段中心平齐
            graphics.drawString(String.valueOf(i + 1), temp[2], temp[3] + (degreeNumberSize / 2) - 6 * minR / baseSize);
        }
        // 以中心为愿点
        graphics.setFont(font);
        // The clock font is set again so that fontMetrics, measured with it, matches what is
        // drawn. The fixed text is centred horizontally with its baseline halfway between the
        // centre and the ring's top.
        if (clock.isFixedTextEnable()) {
            Color textColor = new Color(clock.getFixedTextColor());
            graphics.setColor(textColor);
            int textW = fontMetrics.stringWidth(clock.getFixedText());
            graphics.drawString(clock.getFixedText(), -textW / 2, -r / 2);
        }

        String tempStr = "";
        int strWidth = 0;
        // 是否存在日期和星期相互影响位置
        boolean multiLine = false;
        // When both date and week are shown they share a two-line block centred between the centre
        // and the ring's bottom, with the date first. Otherwise the single line is centred in that
        // span.
        if (clock.isDateEnable() && clock.isWeekEnable()) {
            multiLine = true;
        }
        // One timestamp feeds both the date and the week, so the two always agree.
        Date date = new Date(System.currentTimeMillis());
        // The year, month and day locations are updated only when the date is enabled; otherwise
        // they keep their earlier values.
        if (clock.isDateEnable()) {
            // 处理 年月日 这样的格式 绘制整体日期 不会掺入星期
            Color dateColor = new Color(clock.getDateColor());
            graphics.setColor(dateColor);
            // The layout reads fixed indices: 0-3, 5-6 and 8-9 are treated as digit fields, with
            // separators at 4 and 7. The formatted string therefore needs at least 10 characters,
            // or substring and charAt throw. year, month and day hold the character at 4, the
            // character at 7 and everything from 10 on. Only these are drawn; the digit fields
            // stay blank and are described by the stored locations.
            String dateStr = new SimpleDateFormat(clock.getDateFormat().toString()).format(date).toString();
            String year = dateStr.substring(4, 5);
            String month = dateStr.substring(7, 8);
            String day = dateStr.substring(10);
            // Every digit becomes '7' so measured widths don't depend on which digits the current
            // date contains. Each character also adds FONT_MARGIN.
            tempStr = dateStr.replaceAll("\\d", "7");
            for (int i = 0; i < tempStr.length(); i++) {
                strWidth += fontMetrics.charWidth(tempStr.charAt(i)) + FONT_MARGIN;
            }

            int startX = 0;
            int startY = 0;
            if (multiLine) {
                // 保证两行时整体排列外和就行星期能整体居中显示
                // 给整体横成居中即可
                startX = -strWidth / 2;
                startY = (r - 2 * fontMetrics.getHeight()) / 2;
            } else {
                // 保证单行时横竖居中显示
                startX = -strWidth / 2;
                startY = (r - fontMetrics.getHeight()) / 2;
            }

            // This baseline centres the ascent-plus-descent box inside the full line height.
            int drawY = startY + (fontMetrics.getHeight() - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
            // 获取年月日 的数字部分
            strWidth = 0;
            // Locations are stored in image coordinates (centre plus offset), while drawing uses
            // centre-relative x. That is why clockWidth / 2 is subtracted again when the month and
            // day text is drawn.
            for (int i = 0; i < 4; i++) {
                strWidth += fontMetrics.charWidth(tempStr.charAt(i)) + FONT_MARGIN;
            }
            yearLocation.setX(clockWidth / 2 + startX);
            yearLocation.setY(clockHeight / 2 + startY);
            yearLocation.setWidth(strWidth);
            yearLocation.setHeight(fontMetrics.getHeight());
            graphics.drawString(year, startX + yearLocation.getWidth(), drawY);
            strWidth = fontMetrics.charWidth(dateStr.charAt(4));
            // Each field starts after the previous field plus the separator's width and one
            // margin. If each '7' is 10 px and the separator 5 px, the year width is 4*(10+1) = 44
            // and monthLocation.x = yearX + 44 + 5 + 1 = yearX + 50.
            monthLocation.setX(yearLocation.getX() + yearLocation.getWidth() + strWidth + FONT_MARGIN);
            monthLocation.setY(yearLocation.getY());
            strWidth = 0;
            for (int i = 5; i < 7; i++) {
                strWidth += fontMetrics.charWidth(tempStr.charAt(i)) + FONT_MARGIN;
            }
            monthLocation.setWidth(strWidth);
            monthLocation.setHeight(fontMetrics.getHeight());
            graphics.drawString(month, monthLocation.getX() + monthLocation.getWidth() - clockWidth / 2, drawY);
            strWidth = fontMetrics.charWidth(dateStr.charAt(7));
            dayLocation.setX(monthLocation.getX() + monthLocation.getWidth() + strWidth + FONT_MARGIN);
            dayLocation.setY(monthLocation.getY());
            strWidth = 0;
            for (int i = 8; i < 10; i++) {
                strWidth += fontMetrics.charWidth(tempStr.charAt(i)) + FONT_MARGIN;
            }
            dayLocation.setWidth(strWidth);
            dayLocation.setHeight(fontMetrics.getHeight());
            graphics.drawString(day, dayLocation.getX() + dayLocation.getWidth() - clockWidth / 2, drawY );
        }

        // The week width comes from stringWidth without per-character margins. On two lines the
        // week is the second line, one line height below the top of the date.
        if (clock.isWeekEnable()) {
            Color weekColor = new Color(clock.getWeekColor());
            graphics.setColor(weekColor);
            String weekStr = new SimpleDateFormat(clock.getWeekFormat().toString()).format(date).toString();
            strWidth = fontMetrics.stringWidth(weekStr);
            int startX = 0;
            int startY = 0;
            if (multiLine) {
                startX = -strWidth / 2;
                startY = (r - 2 * fontMetrics.getHeight()) / 2 + fontMetrics.getHeight();
            } else {
                startX = -strWidth / 2;
                startY = (r - fontMetrics.getHeight()) / 2;
            }
            weekLocation.setX(clockWidth / 2 + startX);
            weekLocation.setY(clockHeight / 2 + startY);
            weekLocation.setWidth(strWidth);
            weekLocation.setHeight(fontMetrics.getHeight());
        }
        return bgImage;
    }

}
