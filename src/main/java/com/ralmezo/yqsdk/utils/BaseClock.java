/*
 * Holds the on-image rectangles for the year, month, day, week, hour, minute and second fields of
 * a clock face. The constructor creates a YQLocation for each, so all seven start non-null, and
 * subclasses such as ClockPartitionUtils fill them in while drawing. The getters return the held
 * objects themselves, so callers see later updates.
 */
package com.ralmezo.yqsdk.utils;

import com.ralmezo.yqsdk.bean.YQLocation;

public class BaseClock {

    protected YQLocation yearLocation;

    protected YQLocation monthLocation;

    protected YQLocation dayLocation;

    protected YQLocation weekLocation;

    protected YQLocation hourLocation;

    protected YQLocation minuteLocation;

    protected YQLocation secondLocation;

    public YQLocation getYearLocation() {
        return yearLocation;
    }

    public YQLocation getMonthLocation() {
        return monthLocation;
    }

    public YQLocation getDayLocation() {
        return dayLocation;
    }

    public YQLocation getWeekLocation() {
        return weekLocation;
    }

    public YQLocation getHourLocation() {
        return hourLocation;
    }

    public YQLocation getMinuteLocation() {
        return minuteLocation;
    }

    public YQLocation getSecondLocation() {
        return secondLocation;
    }

    /**
     * init runs before any subclass constructor body, so subclass code can write into the
     * locations right away.
     */
    public BaseClock() {
        init();
    }

    private void init() {
        this.yearLocation = new YQLocation();
        this.monthLocation = new YQLocation();
        this.dayLocation = new YQLocation();
        this.hourLocation = new YQLocation();
        this.minuteLocation = new YQLocation();
        this.secondLocation = new YQLocation();
        this.weekLocation = new YQLocation();
    }
}
