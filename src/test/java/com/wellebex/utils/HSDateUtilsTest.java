/*
 * Checks the relative time texts of HSDateUtils, and that a timestamp in seconds turns into a date
 * text and back again as milliseconds.
 */
package com.wellebex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HSDateUtilsTest {

    @Test
    public void recentTimesAreRelativeAndOldOnesAreDates() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", HSDateUtils.convertTimeToFormat(now - 30 * 1000L));
        // The extra second keeps each time clear of a unit boundary while the test runs; for
        // example, 5 minutes 1 second reads 5分钟前.
        assertEquals("5分钟前", HSDateUtils.convertTimeToFormat(now - 5 * 60 * 1000L - 1000));
        assertEquals("3小时前", HSDateUtils.convertTimeToFormat(now - 3 * 3600 * 1000L - 1000));
        // 732 days back is past any relative wording, so the result is a plain date, formatted for
        // the China locale.
        long twoYearsAgo = now - 2 * 366 * 24 * 3600 * 1000L;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(twoYearsAgo)),
                HSDateUtils.convertTimeToFormat(twoYearsAgo));
    }

    @Test
    public void secondsTimestampBecomesMillisThroughTheDateText() {
        String date = HSDateUtils.timestampToDate("1556000000");
        // The date text maps back to the same instant, now in milliseconds: 1556000000 s becomes
        // 1556000000000 ms.
        assertEquals("1556000000000", HSDateUtils.getTimetasmp(date));
    }
}
