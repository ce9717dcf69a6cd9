/*
 * Converts a Gregorian date into a Chinese lunar date. It counts whole days from the table's first
 * day, subtracts lunar year lengths and then month lengths, all read from the per-year INFO bit
 * table. toString renders the result with the sexagenary year name. The constructor does all the
 * work, and toString only reads the resulting fields.
 */
package cn.ss.dswp.lcyh.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar date of a day from 1900-01-31 to 2100, e.g. "乙巳年冬月廿六" or "甲辰年闰六月初一".
 */
public class Lunar {
    /**
     * One entry a lunar year from 1900: bits 15..4 = months 1..12 have 30 days, bits 3..0 = leap
     * month (0 none), bit 16 = the leap month has 30 days.
     */
    private static final int[] INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String MONTHS = "正二三四五六七八九十冬腊";
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String[] TENS = {"初", "十", "廿"};

    private int year, month, day;
    private boolean leap;

    public Lunar(Calendar cal) {
        // whole days since 1900-01-31 (lunar 1900-01-01), counted on the calendar date alone
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Both dates are set as UTC midnights from calendar fields alone, so their difference is a
        // whole number of days regardless of the caller's time zone or daylight saving.
        utc.clear();
        utc.set(1900, Calendar.JANUARY, 31);
        long base = utc.getTimeInMillis();
        utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Precondition: the date lies within the table's range; an earlier date gives a negative
        // offset, and a later year indexes past the end of INFO.
        int offset = (int) ((utc.getTimeInMillis() - base) / 86400000L);
        // The loop below skips whole lunar years; after it, year is the lunar year containing the
        // date and offset is the zero-based day within that year.
        year = 1900;
        while (offset >= yearDays(year)) offset -= yearDays(year++);
        int leapMonth = INFO[year - 1900] & 0xf;
        // A regular month equal to leapMonth is followed by its leap month; for example, with
        // leapMonth 6 the remainder after month 6 is tested against the leap sixth month before
        // month 7.
        for (month = 1; ; month++) {
            int days = monthDays(month);
            if (offset < days) break;
            offset -= days;
            if (month == leapMonth) {
                days = leapDays();
                if (offset < days) {
                    leap = true;
                    break;
                }
                offset -= days;
            }
        }
        // offset is zero-based within the month, so day runs from 1 to 29 or 30.
        day = offset + 1;
    }

    private static int yearDays(int y) {
        // 348 is twelve 29-day months; each set month bit adds one day.
        int info = INFO[y - 1900], sum = 348;
        // Tests bits 0x8000 down to 0x10, the twelve month bits, and stops before the leap-month
        // nibble.
        for (int i = 0x8000; i > 0x8; i >>= 1) sum += (info & i) != 0 ? 1 : 0;
        // A leap month adds 30 or 29 days depending on bit 16; for example, six set month bits and
        // no leap month give 348 + 6 = 354.
        return sum + ((info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29);
    }

    private int monthDays(int m) {
        // Month m's bit is 0x10000 >> m: 0x8000 for month 1 down to 0x10 for month 12.
        return (INFO[year - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private int leapDays() {
        return (INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    @Override
    public String toString() {
        // Days 10, 20 and 30 are handled apart because day % 10 - 1 would be -1; otherwise day 26
        // gives TENS[2] + DIGITS.charAt(5) = 廿六, and day 1 gives 初一.
        String dayStr = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
        // Both cycle indexes count from year - 4, so any year where year - 4 is a multiple of 60
        // gives 甲子; the month name is MONTHS at month - 1.
        return String.format("%s%s年%s%s月%s", GAN.charAt((year - 4) % 10), ZHI.charAt((year - 4) % 12),
                leap ? "闰" : "", MONTHS.charAt(month - 1), dayStr);
    }
}
