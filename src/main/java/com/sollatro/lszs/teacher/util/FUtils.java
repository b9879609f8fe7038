package com.sollatro.lszs.teacher.util;

import android.text.TextUtils;

public class FUtils {

    /**
     * "-" for null or empty text.
     */
    public static String emptyToDash(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }
}
