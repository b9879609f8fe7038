/*
 * Looks up color, string and dimension values by resource id in the given Context, whose
 * configuration and theme decide the result.
 */
package com.sollatro.im.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

public class ResUtils {

    public static int getColor(@ColorRes int id, Context context) {
        return ContextCompat.getColor(context, id);
    }

    public static String getString(@StringRes int id, Context context) {
        return context.getString(id);
    }

    /**
     * The value is rounded to whole pixels, and a nonzero size never becomes 0.
     */
    public static int getDimenPx(@DimenRes int id, Context context) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
