/*
 * Formats epoch milliseconds as year-month-day hour:minute in the default zone; for example, 0
 * gives 1970-01-01 00:00 in UTC.
 */
package com.zalrerix.ZalreRix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getTimestampString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
