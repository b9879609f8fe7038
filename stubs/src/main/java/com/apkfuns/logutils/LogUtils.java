// Stand-in for the LogUtils logging library (stubs/): writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object o) {
        try {
            if (o instanceof Throwable) Log.e(TAG, String.valueOf(o), (Throwable) o);
            else Log.e(TAG, o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o));
        } catch (Throwable ignored) {
        }
    }

    public static void e(String format, Object... args) {
        try {
            e((Object) String.format(format, args));
        } catch (Throwable t) {
            e((Object) (format + " " + Arrays.deepToString(args)));
        }
    }
}
