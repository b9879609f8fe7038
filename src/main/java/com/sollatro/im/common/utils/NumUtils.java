/*
 * Each method trims, parses and turns any exception into 0, so callers cannot tell a real 0 from a
 * failed parse.
 */
package com.sollatro.im.common.utils;

/**
 * Lenient number parsing: null, empty or invalid text gives 0 instead of throwing.
 */
public class NumUtils {

    public static int toInt(String s) {
        try {
            // " 42 " gives 42; "4.2" and "3000000000" give 0 here, though toLong gives 3000000000.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
