/*
 * Builds the lunar-calendar label tables and lays out a lunar partition. The constructor fills the
 * sixty stem-branch names, twelve month names and thirty day names from three base arrays.
 * getLunarImage measures the widest string of each enabled field in the partition font and draws
 * only the optional fixed text onto a transparent image. It also stores each field's box in the
 * shared YQLocation objects that the getters return. Those boxes are meaningful only after
 * getLunarImage has run, and a field disabled on a later call keeps the box an earlier call gave
 * it.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQLocation;
import com.ralmezo.yqsdk.bean.YQLunar;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * 农历分区工具类
 */
public class LunarUtils {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    //天干地支（六十甲子）
    private final String[] tianGan = new String[60];
    //生肖
    private final String[] animal = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    //农历月
    private final String[] month = new String[12];
    //农历日
    private final String[] day = new String[30];
    //节日
    private final String[] festival = {"春节", "元宵节", "端午节", "七夕", "中元节", "中秋节", "重阳节", "腊八节", "除夕"};

    private YQLocation tianganLocation = new YQLocation();
    private YQLocation animalLocation = new YQLocation();
    private YQLocation monthLocation = new YQLocation();
    private YQLocation dayLocation = new YQLocation();
    private YQLocation festivalLocation = new YQLocation();

    public LunarUtils() {
        for (int i = 0; i < tianGan.length; i++) {
            // Taking stems mod 10 and branches mod 12 walks the sixty-name cycle: i=10 pairs stem
            // 0 with branch 10, and the pairs repeat only after lcm(10,12)=60.
            tianGan[i] = STEMS[i % 10] + BRANCHES[i % 12];
        }
        month[0] = "正月";
        // The second to tenth months reuse NUMBERS[1..9], while the first, eleventh and twelfth
        // months get their own names.
        for (int i = 1; i < 10; i++) {
            month[i] = NUMBERS[i] + "月";
        }
        month[10] = "冬月";
        month[11] = "腊月";
        for (int i = 0; i < 10; i++) {
            day[i] = "初" + NUMBERS[i];
            // At i=9 both later slots take the special forms, so days 20 and 30 read 二十 and 三十
            // instead of following the prefix pattern.
            day[10 + i] = (i < 9 ? "十" + NUMBERS[i] : "二十");
            day[20 + i] = (i < 9 ? "廿" + NUMBERS[i] : "三十");
        }
    }

    public String[] getTianGan() {
        return tianGan;
    }

    public String[] getAnimal() {
        return animal;
    }

    public String[] getMonth() {
        return month;
    }

    public String[] getDay() {
        return day;
    }

    public String[] getFestival() {
        return festival;
    }

    public YQLocation getTianganLocation() {
        return tianganLocation;
    }

    public YQLocation getAnimalLocation() {
        return animalLocation;
    }

    public YQLocation getMonthLocation() {
        return monthLocation;
    }

    public YQLocation getDayLocation() {
        return dayLocation;
    }

    public YQLocation getFestivalLocation() {
        return festivalLocation;
    }

    /**
     * 生成农历分区背景位图，并记录各字段的位置
     */
    public BufferedImage getLunarImage(YQLunar lunar) {
        //分区宽度
        int lunarW = lunar.getWidth();
        //分区高度
        int lunarH = lunar.getHeight();
        //字体
        Font font = new Font(lunar.getFontName(), Font.PLAIN, lunar.getFontSize());
        //背景位图
        BufferedImage bgImage = new BufferedImage(lunarW, lunarH, BufferedImage.TYPE_INT_ARGB);

        FontMetrics fontMetrics = bgImage.getGraphics().getFontMetrics(font);
        Graphics2D graphics = bgImage.createGraphics();
        graphics.setFont(font);
        // One line height is used for every field box and for centring each row.
        int lineH = fontMetrics.getHeight();

        //各字段的位置，宽度为其中最宽的字符串
        ArrayList<YQLocation> locations = new ArrayList<>();
        // The same YQLocation instances are reused, so setWidth mutates the very objects the
        // getters hand out.
        if (lunar.isYearEnable()) {
            locations.add(tianganLocation.setWidth(maxWidth(fontMetrics, tianGan)));
            locations.add(animalLocation.setWidth(maxWidth(fontMetrics, animal)));
        }
        if (lunar.isDateEnable()) {
            locations.add(monthLocation.setWidth(maxWidth(fontMetrics, month)));
            locations.add(dayLocation.setWidth(maxWidth(fontMetrics, day)));
        }
        if (lunar.isFestivalEnable()) {
            locations.add(festivalLocation.setWidth(maxWidth(fontMetrics, festival)));
        }
        int fieldsW = 0;
        for (YQLocation location : locations) {
            fieldsW += location.getWidth();
        }
        // The fixed text's width counts only when that text is enabled; otherwise centring ignores
        // it.
        int fixedW = lunar.isFixedTextEnable() ? fontMetrics.stringWidth(lunar.getFixedText()) : 0;

        //绘制开始坐标
        int startX;
        int startY;
        if (lunar.isSingleLine()) {
            //单行显示：固定文字与各字段在同一行居中
            startX = (lunarW - fixedW - fieldsW) / 2;
            startY = (lunarH - lineH) / 2;
            // Called unconditionally because drawFixedText itself draws nothing when the fixed
            // text is disabled.
            drawFixedText(graphics, fontMetrics, lunar, startX, startY);
            startX += fixedW;
        } else {
            //多行显示：固定文字在第一行，各字段在下一行
            startY = (lunarH - lineH) / 2;
            if (lunar.isFixedTextEnable()) {
                // Centres the two rows as one block: with lunarH 64 and lineH 16, the fixed text
                // goes at y 16 and the fields at y 32.
                startY = (lunarH - 2 * lineH) / 2;
                drawFixedText(graphics, fontMetrics, lunar, (lunarW - fixedW) / 2, startY);
                startY += lineH;
            }
            startX = (lunarW - fieldsW) / 2;
        }
        for (YQLocation location : locations) {
            // Only the boxes are recorded, and the field text itself is never drawn onto this
            // image.
            location.setX(startX).setY(startY).setHeight(lineH);
            startX += location.getWidth();
        }

        return bgImage;
    }

    private void drawFixedText(Graphics2D graphics, FontMetrics fontMetrics, YQLunar lunar, int startX, int startY) {
        if (lunar.isFixedTextEnable()) {
            // Converts the top of the line box to a baseline by centring ascent plus descent
            // within the line height, then moving down by the ascent; with height 18, ascent 14
            // and descent 3, this gives (18-17)/2 = 0, so the baseline is 14 below startY.
            int drawY = startY + (fontMetrics.getHeight() - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();
            graphics.setColor(new Color(lunar.getFixedTextColor()));
            graphics.drawString(lunar.getFixedText(), startX, drawY);
        }
    }

    /**
     * Returns the widest string in the array, or 0 for an empty one, so a single box fits every
     * value the field can show.
     */
    private static int maxWidth(FontMetrics fontMetrics, String[] texts) {
        int width = 0;
        for (String text : texts) {
            width = Math.max(width, fontMetrics.stringWidth(text));
        }
        return width;
    }
}
