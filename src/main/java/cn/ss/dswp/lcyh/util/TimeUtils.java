/*
 * Formats dates with Chinese-locale patterns, names the weekday in Chinese, and converts a date
 * string from one pattern to another.
 */
package cn.ss.dswp.lcyh.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String dateToStr(Date date, String pattern) {
        // A new formatter is created on each call, because SimpleDateFormat keeps mutable parse
        // and format state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Chinese weekday of the date, e.g. "星期一".
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes WEEKS from
        // 星期日; the default time zone decides which day it is.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Re-formats date from fromPattern to toPattern; a date that does not parse is returned as it
     * is (null as "").
     */
    public static String formatDateString(String date, String fromPattern, String toPattern) {
        try {
            // Parsing stops where fromPattern ends, so trailing text in date is ignored; the
            // parser is lenient, so out-of-range fields roll over instead of failing.
            return dateToStr(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date), toPattern);
        } catch (Exception e) {
            // Any failure, including an invalid pattern, returns the input unchanged.
            return date == null ? "" : date;
        }
    }
}
