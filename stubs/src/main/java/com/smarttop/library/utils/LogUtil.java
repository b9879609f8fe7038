// Replacement for the address picker library's log helper (stubs/).
package com.smarttop.library.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
