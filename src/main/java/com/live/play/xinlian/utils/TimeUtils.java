/*
 * Formats times and durations in the device's time zone and locale. Calendar-day questions (today,
 * yesterday, same year) go through startOfDay and isSameYear against the current clock, read
 * afresh at each call. Duration formats split seconds into fields by integer division. Each call
 * builds its own SimpleDateFormat, since that class is not thread-safe.
 */
package com.live.play.xinlian.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for lists, call screens and recordings. Times are epoch milliseconds unless a
 * method says seconds.
 */
public final class TimeUtils {

    /**
     * The 1000L makes the arithmetic long, so products such as 365 * DAY (31,536,000,000) do not
     * overflow int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    private static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Midnight of the same calendar day in the default time zone. The methods below treat the span
     * from today - DAY up to this midnight as yesterday.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static boolean isSameYear(long time, long now) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(now);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    /**
     * Recording length in seconds as "mm:ss", e.g. 65 gives "01:05".
     */
    public static String showTimeRecord(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59: 3,700 seconds gives "61:40".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Call duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String showTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        // 3,725 seconds gives h 1, m 2 and s 5, shown as "01:02:05".
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Age in whole years from the birth date in a Chinese ID number (18 digits, or the old 15-digit
     * form with a two-digit year of the 1900s). An unreadable number gives 0.
     */
    public static int getAgeByIDNumber(String idNumber) {
        if (idNumber == null) {
            return 0;
        }
        String id = idNumber.trim();
        String birth;
        if (id.length() == 18) {
            // In an 18-digit number the birth date is characters 7 to 14, as yyyyMMdd. The
            // 15-digit form holds yyMMdd at characters 7 to 12, so "19" is put in front to give
            // the same shape.
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            birth = "19" + id.substring(6, 12);
        } else {
            return 0;
        }
        // Checking for digits first keeps the parseInt calls below from throwing.
        if (!StringUtils.isNumeric(birth)) {
            return 0;
        }
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // The year difference drops by one until this year's birthday is reached: someone born in
        // June of year Y is 23, not 24, in May of year Y+24.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birth date in the future gives a negative difference, which is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * Relative time for posts and notices: "刚刚" under a minute, then minutes and hours ago,
     * "昨天 HH:mm", "MM-dd" this year and "yyyy-MM-dd" before.
     */
    public static String format(long time) {
        long now = System.currentTimeMillis();
        // A time in the future makes diff negative, so it falls under a minute and shows "刚刚".
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        long today = startOfDay(now);
        // Between an hour ago and midnight, the count is in whole hours: 150 minutes ago shows
        // "2小时前".
        if (time >= today) {
            return diff / HOUR + "小时前";
        }
        if (time >= today - DAY) {
            return "昨天 " + formatDate(time, "HH:mm");
        }
        return isSameYear(time, now) ? formatDate(time, "MM-dd") : formatDate(time, "yyyy-MM-dd");
    }

    /**
     * True when the two times lie more than the given number of seconds apart.
     */
    public static boolean checkTimeSecond(long time1, long time2, int seconds) {
        // Seconds are scaled to milliseconds as a long, so large second counts do not overflow. A
        // gap of exactly the given seconds does not count as apart.
        return Math.abs(time1 - time2) > seconds * 1000L;
    }

    public static String dateLongToStringFormat(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * Call-record time: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date.
     */
    public static String getDaysBetweenMessage(long time) {
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        if (time >= today) {
            return formatDate(time, "HH:mm");
        }
        if (time >= today - DAY) {
            return "昨天 " + formatDate(time, "HH:mm");
        }
        return isSameYear(time, now) ? formatDate(time, "MM-dd HH:mm") : formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Visitor card time: minutes or hours ago within the day, otherwise the date and time.
     */
    public static String getTimeLong(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Unlike format, this uses a rolling 24 hours rather than midnight: 23 hours ago shows
        // "23小时前" even when that was yesterday.
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return formatDate(time, "MM-dd HH:mm");
    }

    /**
     * A point in time as "yyyy-MM-dd HH:mm". A value under one year is a remaining duration
     * rather than a date (gift expiry countdowns pass one) and shows as "d天HH:mm:ss", or
     * "HH:mm:ss" under a day.
     */
    public static String getTimeStr(long time) {
        // The threshold is 31,536,000,000 ms. 90,061,000 ms is 90,061 seconds, which is 1 day and
        // 3,661 seconds, shown as "1天01:01:01". A negative value shows "00:00:00".
        if (time < 365 * DAY) {
            long t = Math.max(time, 0) / 1000;
            long days = t / 86400;
            String clock = String.format(Locale.getDefault(), "%02d:%02d:%02d", t % 86400 / 3600, t % 3600 / 60, t % 60);
            return days > 0 ? days + "天" + clock : clock;
        }
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The first millisecond of today.
     */
    public static long getToday() {
        return startOfDay(System.currentTimeMillis());
    }

    /**
     * Short list time: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String time(long time) {
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        if (time >= today) {
            return formatDate(time, "HH:mm");
        }
        if (time >= today - DAY) {
            // Yesterday shows without a clock time here, unlike getDaysBetweenMessage.
            return "昨天";
        }
        return isSameYear(time, now) ? formatDate(time, "MM-dd") : formatDate(time, "yyyy-MM-dd");
    }
}
