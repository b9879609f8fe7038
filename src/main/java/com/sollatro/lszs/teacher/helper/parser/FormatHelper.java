/*
 * Formats and parses dates, money and file sizes for display. A date is formatted either with an
 * explicit pattern or SimpleDateFormat, or with a numeric type that formatDateByType maps onto
 * shared static formatters. The smart type instead labels a time relative to now using isToday,
 * isYesterday, isBeforeYesterday and isSameYear. Failures are logged and turned into fallbacks: an
 * empty string, "-", or the epoch Date, depending on the method.
 */
package com.sollatro.lszs.teacher.helper.parser;

import android.text.format.DateUtils;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.constant.Settings;
import com.apkfuns.logutils.LogUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatHelper {

    /**
     * Type codes read by formatDateByType. Several map to identical patterns, typeDateCompact is
     * private, and any unlisted code falls back to defaultFormat.
     */
    public final static int typeDefault = 1;
    public final static int typeDateMinute = 2;
    public final static int typeDateOnly = 3;
    public final static int typeDateShort = 4;
    public final static int typeDateDay = 6;
    public final static int typeDateAlt = 7;
    public final static int typeSmart = 8;
    public final static int typeDateTime = 9;

    public static final int msPerSecond = 1000;
    public static final int msPerMinute = 60000;
    public static final int msPerHour = 3600000;
    public final static int msPerDay = 86400000;

    private final static int typeDateCompact = 5;

    public static final Locale locale = Locale.CHINA;

    /**
     * Shared by formatDateByType and parseDateTime. defaultFormat and dateMinuteFormat share one
     * pattern, as do dateFormat, dateFormatShort and isoDateFormat.
     */
    public static final SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    public static final SimpleDateFormat dateFormatShort = new SimpleDateFormat("yyyy-MM-dd", locale);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", locale);
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);

    public static String formatMillisWithPattern(String pattern, long millis) {
        // Uses the default locale, unlike formatMillis. An invalid pattern throws here, because
        // construction sits outside the catch in formatDateWithFormat.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return formatDateWithFormat(new Date(millis), format);
    }

    public static String formatMillis(long dateInMillis, String format) {
        return formatDateWithPattern(new Date(dateInMillis), format);
    }

    public static String formatMillisWithFormat(long dateInMillis, SimpleDateFormat format) {
        return formatDateWithFormat(new Date(dateInMillis), format);
    }

    public static String formatDateWithFormat(Date date, SimpleDateFormat format) {
        try {
            return format.format(date);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return "";
    }

    public static String formatDateWithPattern(Date date, String format) {
        try {
            // Construction happens inside the try, so a bad pattern is logged and gives an empty
            // string.
            SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
            return formatter.format(date);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return "";
    }

    public static String formatMillisByType(long millisDate, int type) {
        return formatDateByType(new Date(millisDate), type);
    }

    /**
     * Checks the types in turn. For example, type 5 hits typeDateCompact and prints yyyy-MM-dd,
     * type 8 goes to formatRelativeDate, and type 42 falls through to defaultFormat. Any
     * exception, such as a null date, gives "-".
     */
    public static String formatDateByType(Date date, int type) {
        try {
            if (type == typeDefault) {
                return defaultFormat.format(date);
            }
            if (type == typeDateMinute) {
                return dateMinuteFormat.format(date);
            }
            if (type == typeDateOnly) {
                return dateFormat.format(date);
            }
            if (type == typeDateAlt) {
                return dateFormatShort.format(date);
            }
            if (type == typeDateCompact) {
                return dateFormat.format(date);
            }
            if (type == typeDateShort) {
                return dateFormatShort.format(date);
            }
            if (type == typeSmart) {
                return formatRelativeDate(date);
            }
            if (type == typeDateTime) {
                return dateTimeFormat.format(date);
            }
            // 其他类型使用默认格式
            return defaultFormat.format(date);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return DEFAULT_NONE;
    }

    private static String formatRelativeDate(Date date) {
        try {
            // Anything after the last millisecond of today, meaning future days, is shown as "-".
            if (date.getTime() > endOfToday().getTime()) {
                return DEFAULT_NONE;
            }
            // Checked in order: today prints HH:mm, yesterday gives a fixed label, and older dates
            // get MM-dd within the current year and yyyy-MM-dd otherwise.
            if (isToday(date)) {
                return timeFormat.format(date);
            } else if (isYesterday(date)) {
                return "昨天";
            } else if (isBeforeYesterday(date)) {
                if (isSameYear(date)) {
                    return monthDayFormat.format(date);
                } else {
                    return isoDateFormat.format(date);
                }
            } else {
                return DEFAULT_NONE;
            }
        } catch (Throwable e) {
            LogUtils.e(e);
            return DEFAULT_NONE;
        }
    }

    public static boolean isSameYear(Date dateA) {
        // Compares the current year with the date's year, both read from calendars built with
        // Settings.localeChina.
        Calendar cal = Calendar.getInstance(Settings.localeChina);
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);

        Calendar dateCal = Calendar.getInstance(Settings.localeChina);
        dateCal.setTime(dateA);
        return year == dateCal.get(Calendar.YEAR);
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    public static Date endOfToday() {
        Calendar cal = Calendar.getInstance(Settings.localeChina);
        // Keeps today's date and sets the clock fields to 23:59:59.999.
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    public static Date startOfYesterday() {
        Calendar cal = Calendar.getInstance(Settings.localeChina);
        cal.setTime(new Date());
        // Steps back a day before zeroing the clock fields, which gives the midnight that starts
        // yesterday.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static boolean isYesterday(Date date) {
        // Shifts the time forward by msPerDay and asks Android DateUtils whether that lands today;
        // e.g. 22:00 the previous day becomes 22:00 today.
        return DateUtils.isToday(date.getTime() + msPerDay);
    }

    public static boolean isBeforeYesterday(Date date) {
        // The test is strict, so yesterday's 00:00:00.000 itself is not before yesterday.
        return date.getTime() < startOfYesterday().getTime();
    }

    public static String stripCitySuffix(String cityName) {
        // Null, empty or "null" input becomes "-" first. The length check keeps a lone 市 instead
        // of stripping it to an empty string.
        String city = StringParser.stringOrDash(cityName);
        if (city.length() > 1 && city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        return city;
    }

    public static String stripRegionPrefix(String region) {
        if (region == null || "".equalsIgnoreCase(region))
            return region;
        // 市 is checked before 省, so "A省B市C区" is cut after the first 市 to "C区", while "A省B" becomes
        // "B". Null or empty input is returned unchanged.
        if (region.contains("市")) {
            int pos = region.indexOf("市");
            region = region.substring(pos + 1);
        } else if (region.contains("省")) {
            int pos = region.indexOf("省");
            region = region.substring(pos + 1);
        }
        return region;
    }

    /**
     * Returned by formatDateByType and formatRelativeDate when there is nothing to show or
     * formatting fails.
     */
    private static final String DEFAULT_NONE = "-";

    public static Date parseDateWithFormat(String date, SimpleDateFormat format) {
        try {
            return format.parse(date);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        // A failed or null parse returns the epoch, never null, so failure shows up as time 0.
        return new Date(0);
    }

    public static Date parseDateTime(String date) {
        try {
            // Uses the shared dateTimeFormat pattern; a null or unparseable string is logged and
            // yields the epoch.
            return dateTimeFormat.parse(date);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return new Date(0);
    }

    public static String formatAmount(double amount) {
        final DecimalFormat format = new DecimalFormat("0.00");
        // Rounds half up to two places before formatting: 3.14159 becomes 314.159, rounds to 314
        // and prints "3.14", and 2 prints "2.00".
        double round = Math.round(amount * 100.0) / 100.0;
        return format.format(round);
    }

    public static double parseAmount(String amount) {
        return 0;
    }

    public static String formatCents(long cents) {
        // Converts cents to yuan; e.g. 12345 becomes 123.45, so formatYuan(500) gives "￥5.00".
        double yuan = cents / 100.0;
        return formatAmount(yuan);
    }

    public static String formatCentsWithPrefix(long cents, String prefix) {
        return prefix + formatCents(cents);
    }

    public static String formatYuan(long cents) {
        return formatCentsWithPrefix(cents, "￥");
    }

    public static String formatOneDecimal(String num) {
        final DecimalFormat format = new DecimalFormat("0.#");
        float d = NumUtils.toFloat(num);
        // Rounds to one decimal, and the 0.# pattern drops a trailing zero: "3.14" gives "3.1" and
        // "2.0" gives "2".
        double round = Math.round(d * 10.0) / 10.0;
        return format.format(round);
    }

    public static String formatRangeByType(long start, long end, int type) {
        return formatMillisByType(start, type) + "至" + FormatHelper.formatMillisByType(end, type);
    }

    public static String formatRangeWithPattern(long start, long end, String pattern) {
        return formatMillis(start, pattern) + "至" + FormatHelper.formatMillis(end, pattern);
    }

    /**
     * 转为单位到分，如10.00==>1000分，转为String
     */
    public static String toCents(double money) {
        // Math.round rounds half up, so 0.125 becomes 12.5 and then "13".
        return String.valueOf(Math.round((money * 100)));
    }

    public static String weekdayChinese(Date date) {
        // Date.getDay returns 0 for Sunday through 6 for Saturday in the default time zone, so 0
        // maps to 日 and 1 to 6 map to numerals.
        final int weekday = date.getDay();
        switch (weekday) {
            case 0:
                return "日";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            default:
                return "";
        }
    }

    public static String formatFileSize(long size) {
        // Picks the unit whose next threshold the size is below and divides by 2^10, 2^20 or 2^30;
        // e.g. 1536 gives 1.5 and prints "1.50K".
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            return format.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return format.format((double) size / (1 << 10)) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format((double) size / (1 << 20)) + "M";
        } else {
            return format.format((double) size / (1 << 30)) + "G";
        }
    }

}
