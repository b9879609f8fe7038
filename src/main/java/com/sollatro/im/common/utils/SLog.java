/*
 * Routes debug output through one place: log unescapes string arguments and sends each argument to
 * LogUtils, while logList and logListQuietly send all arguments as one list. The static enabled
 * flag gates those three methods, and each catches its own failures instead of throwing to the
 * caller. Helpers format double arrays and three-value rows, split long text into logcat-sized
 * slices and log a matrix value by value.
 */
package com.sollatro.im.common.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中管理对LogUtil的调用。只有一处。在你想禁用的时候一处禁用
 */
public class SLog {

    /**
     * Read by log, logList and logListQuietly; while false they return without logging.
     */
    private static boolean enabled = true;

    /**
     * A null varargs array is skipped. Each String is unescaped first, so the text backslash-n
     * becomes a real line break; other objects go to LogUtils unchanged. A malformed escape
     * throws, the catch prints its trace, and later arguments are not logged.
     */
    public static void log(@Nullable Object... msg) {
        if (enabled && msg != null) {
            try {
                int count = msg.length;
                for (int i = 0; i < count; i++) {
                    if (msg[i] instanceof String) {
                        String ss = String.valueOf(msg[i]);
                        ss = unescape(ss);
                        LogUtils.e(ss);
                    } else {
                        LogUtils.e(msg[i]);
                    }
                }
            } catch (Throwable e) {
                logThrowable(e);
            }

        }
    }

    /**
     * Collects all arguments into one list so LogUtils prints them as a single entry; a failure is
     * itself logged through LogUtils.
     */
    public static void logList(Object... object) {
        if (enabled && object != null) {
            try {
                int count = object.length;
                List<Object> entries = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    entries.add(object[i]);
                }
                LogUtils.e(entries);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }


    /**
     * Same as logList, except that a failure is dropped with no output.
     */
    public static void logListQuietly(Object... object) {
        if (enabled && object != null) {
            try {
                int count = object.length;
                List<Object> entries = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    entries.add(object[i]);
                }
                LogUtils.e(entries);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 还原 \\uxxxx 以及 \\t \\r \\n \\f 转义
     */
    private static String unescape(String src) {
        int length = src.length();
        StringBuffer tmp = new StringBuffer(length);
        int pos = 0;
        while (pos < length) {
            char ch = src.charAt(pos++);
            if (ch == '\\') {
                // A backslash consumes the next character; a trailing backslash makes charAt throw
                // StringIndexOutOfBoundsException.
                ch = src.charAt(pos++);
                if (ch == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        char hex = src.charAt(pos++);
                        if (hex >= '0' && hex <= '9') {
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    tmp.append((char) value);
                    continue;
                }
                if (ch == 't') {
                    ch = '\t';
                } else if (ch == 'r') {
                    ch = '\r';
                } else if (ch == 'n') {
                    ch = '\n';
                } else if (ch == 'f') {
                    ch = '\f';
                }
                // Any other escaped character is kept as itself, so \x yields x and a doubled
                // backslash yields one.
                tmp.append(ch);
                continue;
            }
            tmp.append(ch);
        }
        return tmp.toString();
    }

    /**
     * A null throwable is ignored; otherwise the trace goes to standard error, not through
     * LogUtils.
     */
    public static void logThrowable(Throwable throwable) {
        if (throwable != null)
            throwable.printStackTrace();
    }


    /**
     * A comma follows every value, so {1.0, 2.0} gives "{1.0,2.0,}" and an empty array gives "{}".
     */
    public static String arrayToString(double[] values) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (double value : values) {
            sb.append(value);
            sb.append(",");
        }
        sb.append("}");
        return sb.toString();
    }


    /**
     * Each row needs at least three values or get throws; row 0 holding 1.0, 2.0, 3.0 gives
     * 0->1.0->-2.0-3.0.
     */
    public static String formatRows(List<List<Double>> list) {
        int rows = list.size();
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < rows; i++) {
            sb.append(i + "->" + list.get(i).get(0) + "->-" + list.get(i).get(1) + "-" + list.get(i).get(2));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Logcat truncates long single messages, so the trimmed text goes out in 4000-character
     * slices: 9000 characters give 4000, 4000 and 1000. Each slice is trimmed again, losing
     * whitespace at its borders.
     */
    public static void logLongString(String content) {
        content = content.trim();
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < content.length()) {
            if (content.length() <= index + maxLength) {
                sub = content.substring(index);
            } else {
                sub = content.substring(index, index + maxLength);
            }

            index += maxLength;
            Log.e("buyue_test", sub.trim());
        }

    }


    /**
     * Logs each value as its own entry, row by row, with no mark where a row ends.
     */
    public static void logMatrix(final double[][] pairwise) {
        for (double[] row : pairwise) {
            for (double value : row) {
                LogUtils.e(value);
            }
        }
    }


}
