/*
 * Forwards to DensityUtils and ResUtils with DrawApp.get() as the context, so code without a
 * Context can convert dp and read colors.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.support.annotation.ColorRes;

import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.ResUtils;

/**
 * DensityUtils and ResUtils on the application context.
 */
public class WrapUtils {

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(DrawApp.get(), dp);
    }

    public static int getColor(@ColorRes int id) {
        return ResUtils.getColor(id, DrawApp.get());
    }
}
