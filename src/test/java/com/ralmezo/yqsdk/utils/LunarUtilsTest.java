/*
 * Checks LunarUtils' lunar-calendar name tables and the positions it records while rendering a
 * YQLunar partition. The layout test measures line height and fixed-text width with the same font
 * name and size the partition uses. It then compares the field locations left by getLunarImage, in
 * multi-line and then single-line mode, against centring formulas.
 */
package com.ralmezo.yqsdk.utils;

import static org.junit.Assert.assertEquals;

import com.ralmezo.yqsdk.bean.YQLocation;
import com.ralmezo.yqsdk.bean.YQLunar;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LunarUtilsTest {

    @Test
    public void namesFollowTheLunarCalendar() {
        LunarUtils utils = new LunarUtils();

        // In the sixty-entry cycle, index 10 pairs the first stem again with the eleventh branch.
        // This is why entries 0 and 10 share their first character.
        assertEquals(60, utils.getTianGan().length);
        assertEquals("甲子 乙丑 癸酉 甲戌 癸亥", String.join(" ", utils.getTianGan()[0], utils.getTianGan()[1],
                utils.getTianGan()[9], utils.getTianGan()[10], utils.getTianGan()[59]));
        assertEquals("正月 十月 冬月 腊月", String.join(" ", utils.getMonth()[0], utils.getMonth()[9], utils.getMonth()[10],
                utils.getMonth()[11]));
        assertEquals("初一 初十 十一 二十 廿一 三十", String.join(" ", utils.getDay()[0], utils.getDay()[9], utils.getDay()[10],
                utils.getDay()[19], utils.getDay()[20], utils.getDay()[29]));
    }

    @Test
    public void fieldsAreCentredOnTheirLine() {
        YQLunar lunar = new YQLunar(0, 0, 300, 60).setFixedTextEnable(true).setFixedText("农历");
        FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics()
                .getFontMetrics(new Font(lunar.getFontName(), Font.PLAIN, lunar.getFontSize()));
        int lineH = metrics.getHeight();
        int fixedW = metrics.stringWidth("农历");

        // 多行：固定文字在第一行，各字段在下一行居中并依次相接
        LunarUtils utils = new LunarUtils();
        // The location getters are read only after getLunarImage, which records them during
        // drawing.
        utils.getLunarImage(lunar);
        YQLocation first = utils.getTianganLocation();
        YQLocation last = utils.getFestivalLocation();
        // Two lines, fixed text and then the fields, are centred in the 60-pixel height, with the
        // fields on the second line. For example, with lineH 15 the fields start at y = (60 - 30)
        // / 2 + 15 = 30.
        assertEquals((60 - 2 * lineH) / 2 + lineH, first.getY());
        assertEquals(first.getX() + first.getWidth(), utils.getAnimalLocation().getX());
        assertEquals(utils.getDayLocation().getX() + utils.getDayLocation().getWidth(), last.getX());
        // The span from the first field's left edge to the last field's right edge is centred in
        // the 300-pixel width, using integer division.
        assertEquals((300 - (last.getX() + last.getWidth() - first.getX())) / 2, first.getX());

        // 单行：固定文字与各字段在同一行居中
        utils = new LunarUtils();
        utils.getLunarImage(lunar.setSingleLine(true));
        first = utils.getTianganLocation();
        last = utils.getFestivalLocation();
        assertEquals((60 - lineH) / 2, first.getY());
        // On one line, the fixed text's width is included in the centred span and the fields begin
        // right after it, hence the + fixedW.
        assertEquals((300 - fixedW - (last.getX() + last.getWidth() - first.getX())) / 2 + fixedW, first.getX());
    }
}
