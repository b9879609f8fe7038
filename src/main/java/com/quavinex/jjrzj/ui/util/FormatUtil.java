/*
 * Turns a count into a short label: empty for zero or less, the count itself up to threshold,
 * otherwise threshold plus "+", so 120 with 99 gives "99+".
 */
package com.quavinex.jjrzj.ui.util;

/**
 * 格式化工具
 */

public class FormatUtil {
    public static String formatCapped(int count, int threshold) {
        if (count <= 0) {
            return "";
        } else {
            return count <= threshold ? String.valueOf(count) : String.valueOf(threshold) + "+";
        }
    }
}
