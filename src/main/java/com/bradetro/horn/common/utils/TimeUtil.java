/*
 * Static helpers that convert between epoch milliseconds and text, format durations, and test
 * calendar properties of a timestamp. Every method builds its own SimpleDateFormat or Calendar per
 * call and uses the default time zone.
 */
package com.bradetro.horn.common.utils;

import androidx.annotation.StringRes;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    /**
     * Shared pattern for format(String) parsing and the isWeekend round trip; both depend on it
     * matching exactly.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MILLIS_PER_SECOND = 1000;
    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 3600;

    private TimeUtil() {
    }

    public static String formatDurationHMS(long millis) {
        // Negative input is clamped to zero. For example, 3,725,000 ms is 3725 s, which is 1 h, 2
        // min and 5 s and gives "01:02:05". 125,000 ms has no hour part and gives "02:05".
        long seconds = Math.max(0, millis) / MILLIS_PER_SECOND;
        long hours = seconds / SECONDS_PER_HOUR;
        long minutes = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
        seconds = seconds % SECONDS_PER_MINUTE;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }

        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String format(long millis, String fmt) {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.getDefault());

        return sdf.format(new Date(millis));
    }

    public static long format(String date) {
        long ret = 0;
        // Parsing uses the default locale, and any exception, including from null or malformed
        // input, leaves the result at 0.
        SimpleDateFormat simple = new SimpleDateFormat(FORMAT);

        try {
            ret = simple.parse(date).getTime();
        } catch (Exception e) {
            // unparsable dates yield 0
        }
        return ret;
    }

    public static String format(long millis, @StringRes int fmtId) {
        String fmt = ContextManager.get().getString(fmtId);

        // A null format string is turned into an IllegalArgumentException here instead of failing
        // inside SimpleDateFormat.
        if (fmt == null) {
            throw new IllegalArgumentException();
        }

        return format(millis, fmt);
    }

    public static String formatNow(String fmt) {
        return format(System.currentTimeMillis(), fmt);
    }

    public static boolean isWeekend(long millis) {
        SimpleDateFormat simple = new SimpleDateFormat(FORMAT);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        try {
            // The format-then-parse round trip truncates to whole seconds. If parsing fails, date
            // keeps the current time, so the answer then refers to now.
            date = simple.parse(format(millis, FORMAT));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        LogUtil.d("TimeUtil", "isWeekend: " + calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /**
     * Returns true only when ttl falls on the same year, month and day as the current time in the
     * default time zone; the time of day is ignored.
     */
    public static boolean checkTimeRight(long ttl) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMouth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        Date date = new Date();
        date.setTime(ttl);
        calendar.setTime(date);

        int checkYear = calendar.get(Calendar.YEAR);
        int checkMouth = calendar.get(Calendar.MONTH);
        int checkDay = calendar.get(Calendar.DATE);

        if (currentYear != checkYear || currentMouth != checkMouth || currentDay != checkDay) {
            return false;
        }
        return true;
    }

    public static int[] convertDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Calendar months start at zero, hence the +1. The array order is month, day, year, so 15
        // March 2024 gives {3, 15, 2024}.
        return new int[]{
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.YEAR)
        };
    }
}
