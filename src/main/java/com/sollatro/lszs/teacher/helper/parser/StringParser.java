/*
 * Turns empty-looking values into a placeholder, which defaults to "-".
 */
package com.sollatro.lszs.teacher.helper.parser;

import android.text.TextUtils;

public class StringParser {

    public static String longOrDash(long num) {
        return longOrDefault(num, "-");
    }

    public static String longOrDefault(long num, String defaultString) {
        // Only zero counts as empty; negatives are printed, e.g. -5 gives "-5".
        return num != 0 ? String.valueOf(num) : defaultString;
    }

    public static String stringOrDash(String string) {
        return stringOrDefault(string, "-");
    }

    public static String stringOrDefault(String string, String defaultString) {
        // Null, an empty string and the text "null" in any case all yield the default.
        return !TextUtils.isEmpty(string) && !"null".equalsIgnoreCase(string) ? string : defaultString;
    }

}
