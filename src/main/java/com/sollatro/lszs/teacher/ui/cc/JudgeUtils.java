/*
 * String and Activity checks used as guards. The string tests treat the literal text "null", in
 * any letter case, like a missing value.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.os.Build;

public class JudgeUtils {

    /**
     * Also counts "0" and "-" as empty, while "0.0" and " " still count as values.
     */
    public static boolean isEmptyOrZero(String value) {
        return (value == null || "null".equalsIgnoreCase(value)
                || "".equalsIgnoreCase(value)
                || "0".equalsIgnoreCase(value)
                || "-".equalsIgnoreCase(value));
    }

    public static boolean isNullOrEmpty(String value) {
        return (value == null
                || "null".equalsIgnoreCase(value)
                || "".equalsIgnoreCase(value));
    }

    public static boolean isNotEmpty(final String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasValue(final String value) {
        return isNotEmpty(value);
    }

    public static boolean isHttpUrl(final String value) {
        return isNotEmpty(value) && value.startsWith("http");
    }

    /**
     * "".endsWith(value) is true only for an empty value, so this returns true for null or "" and,
     * unlike isNullOrEmpty, false for "null".
     */
    public static boolean isEmptyString(final String value) {
        return (value == null || "".endsWith(value));
    }

    public static boolean isSameActivity(Activity first, Activity second) {
        return first != null && second != null
                && first.getLocalClassName() != null
                && second.getLocalClassName() != null
                && first.getLocalClassName().equalsIgnoreCase(second.getLocalClassName());
    }

    /**
     * Compares simple names while ignoring case, so two classes with the same name in different
     * packages count as a match.
     */
    public static boolean isActivityOfClass(Class<?> clazz, Activity activity) {
        return clazz != null && activity != null
                && clazz.getSimpleName() != null
                && activity.getClass() != null
                && activity.getClass().getSimpleName() != null
                && clazz.getSimpleName().equalsIgnoreCase(activity.getClass().getSimpleName());
    }

}
