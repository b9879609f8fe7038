/*
 * Helpers for reading MainEvent fields: joining values into a string, matching tags
 * case-insensitively, and pulling a positive integer out of the data.
 */
package com.sollatro.lszs.teacher.helper.bus;

import com.sollatro.im.common.utils.NumUtils;
import com.apkfuns.logutils.LogUtils;

public class BusUtils {

    public static String joinToString(Object... objects) {
        try {
            StringBuilder builder = new StringBuilder("");
            // Each object is appended in its string form, so null becomes "null"; a null array
            // throws and yields "-1".
            for (Object object : objects) {
                builder.append(object);
            }
            return builder.toString();
        } catch (Throwable e) {
            LogUtils.e(e);
            return "-1";
        }
    }

    public static boolean tagEquals(MainEvent ev, Object tag) {
        // The tag is stringified first, so an Integer 5 matches the tag "5".
        return ev.getTag().equalsIgnoreCase(joinToString(tag));
    }

    public static int parseDataInt(MainEvent ev) {
        try {
            int data = NumUtils.toInt(String.valueOf(ev.getData()));
            // Zero and negative values collapse to -1, as do exceptions, so -1 means no usable
            // number.
            return data > 0 ? data : -1;
        } catch (Throwable ignored) {

        }
        return -1;
    }

}
