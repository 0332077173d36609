/*
 * Takes a millisecond timestamp and reads its month and day of month with a Calendar in the
 * device's default time zone and locale.
 */
package com.zenbedor.shoppingguide.util.time;

import java.util.Calendar;

/**
 * 日期：从毫秒时间戳取月、日（本地时区）
 */
public class DateFormatter {

    /** 月份 1-12 */
    public static int getMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar.MONTH counts from 0, so June is 5, and adding 1 gives 6.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // DAY_OF_MONTH already counts from 1.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
