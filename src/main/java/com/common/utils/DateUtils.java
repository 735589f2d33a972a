package com.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts shown in lists. All inputs are epoch milliseconds unless stated otherwise, and all
 * outputs use the device time zone.
 */
public class DateUtils {

    /**
     * e.g. "2024-03-05". Also used as the section key when grouping files by day.
     */
    public static String simpleFormatCmn(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * e.g. "2024-03-05 14:07".
     */
    public static String simpleFormat(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * e.g. "2024-03-05 14:07:09".
     */
    public static String simpleFormatLong(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Month and day, e.g. "03-05".
     */
    public static String simpleFormatMD(long time) {
        return format("MM-dd", time);
    }

    /**
     * Time of day, e.g. "14:07".
     */
    public static String simpleFormatHour(long time) {
        return format("HH:mm", time);
    }

    /**
     * File-name safe stamp, e.g. "20240305_140709".
     */
    public static String scanSimpleFormat(long time) {
        return format("yyyyMMdd_HHmmss", time);
    }

    /**
     * True when time falls on the current calendar day.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Media duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative gives
     * "00:00".
     */
    public static String getDuration(long durationMs) {
        long totalSeconds = Math.max(0, durationMs) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Converts an ISO-8601 time with zone from the cloud drive, e.g. "2024-03-05T06:07:09.123Z",
     * to local "yyyy-MM-dd HH:mm". Empty input gives ""; an unparsable text is returned as is.
     */
    public static String tzDateFormat(String isoTime) {
        if (TextUtils.isEmpty(isoTime)) {
            return "";
        }
        String text = isoTime.trim();
        if (text.endsWith("Z") || text.endsWith("z")) {
            text = text.substring(0, text.length() - 1) + "+0000";
        } else if (text.matches(".*[+-]\\d{2}:\\d{2}$")) {
            int i = text.length() - 3;
            text = text.substring(0, i) + text.substring(i + 1);
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ"};
        for (String pattern : patterns) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            parser.setLenient(false);
            try {
                Date date = parser.parse(normalizeFraction(text));
                if (date != null) {
                    return simpleFormat(date.getTime());
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return isoTime;
    }

    /**
     * Cuts or pads fractional seconds to three digits, since SimpleDateFormat reads SSS as a plain
     * millisecond count ("09.5" would otherwise mean 5 ms).
     */
    private static String normalizeFraction(String text) {
        int dot = text.indexOf('.');
        if (dot < 0) {
            return text;
        }
        int end = dot + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        StringBuilder fraction = new StringBuilder(text.substring(dot + 1, end));
        while (fraction.length() < 3) {
            fraction.append('0');
        }
        return text.substring(0, dot + 1) + fraction.substring(0, 3) + text.substring(end);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
