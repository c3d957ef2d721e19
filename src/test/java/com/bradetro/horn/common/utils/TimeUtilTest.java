/*
 * Checks TimeUtil's duration text, its date formatting and parsing, and its calendar helpers.
 * Instants are built with at in the JVM's default zone.
 */
package com.bradetro.horn.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * Calendar months count from 0, hence month - 1. Calling clear() first zeroes the
     * milliseconds, so a time that is formatted and parsed again compares equal to the exact
     * instant.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void durationShowsHoursOnlyWhenPresent() {
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s. 65,999 ms truncates to 65 s and drops
        // the hour field. A negative duration shows 00:00. 360,000,000 ms is 100 h, so the hour
        // field is not limited to two digits.
        assertEquals("01:02:05", TimeUtil.formatDurationHMS(3_725_000));
        assertEquals("01:05", TimeUtil.formatDurationHMS(65_999));
        assertEquals("00:00", TimeUtil.formatDurationHMS(-5_000));
        assertEquals("100:00:00", TimeUtil.formatDurationHMS(360_000_000L));
    }

    @Test
    public void formatAndParseUseTheSamePattern() {
        long t = at(2024, 4, 9, 21, 33, 7);
        assertEquals("2024-04-09 21:33:07", TimeUtil.format(t, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(t, TimeUtil.format("2024-04-09 21:33:07"));
        // Text that does not match the pattern parses to 0, and so does null.
        assertEquals(0, TimeUtil.format("09/04/2024"));
        assertEquals(0, TimeUtil.format((String) null));
    }

    @Test
    public void calendarRules() {
        // convertDay answers the month (counted from 1), the day and the year, in that order.
        assertArrayEquals(new int[]{1, 31, 2024}, TimeUtil.convertDay(at(2024, 1, 31, 23, 59, 59)));
        assertTrue(TimeUtil.isWeekend(at(2024, 4, 13, 12, 0, 0)));   // Saturday
        assertTrue(TimeUtil.isWeekend(at(2024, 4, 14, 23, 59, 59))); // Sunday
        assertFalse(TimeUtil.isWeekend(at(2024, 4, 15, 0, 0, 0)));   // Monday

        assertTrue(TimeUtil.checkTimeRight(System.currentTimeMillis()));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertFalse(TimeUtil.checkTimeRight(yesterday.getTimeInMillis()));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertFalse(TimeUtil.checkTimeRight(lastYear.getTimeInMillis()));
    }
}
