/*
 * Caches display metrics in static fields: screen width and height from the default display, a
 * status bar height read through reflection, and a derived item size. Each getter loads its value
 * on first use and then keeps it for the life of the process. The sentinels 0 (screen sizes) and
 * -1 (status bar, item size) mean "not loaded yet". getItemSize builds on getScreenWidth and
 * converts dp through the DrawApp instance.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.sollatro.im.common.DensityUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

public class SizeUtils {
    private static float cachedScale;
    private static int cachedItemSize;
    private static int screenHeight;
    private static int screenWidth;
    private static int statusBarHeight;

    static {
        screenHeight = 0;
        screenWidth = 0;
        statusBarHeight = -1;
        cachedScale = -2.0F;
        cachedItemSize = -1;
    }

    /**
     * If the display reports a height of 0, the sentinel stays in place and the next call queries
     * again. Once a value is cached, later changes such as rotation are not picked up.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * A failed lookup returns 0, which is then cached, so the reflection is not tried again.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            statusBarHeight = loadStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    /**
     * Only a positive cached value is reused, so a result of 0 is recomputed on every call.
     */
    public static int getItemSize(Context context) {
        if (cachedItemSize > 0) {
            return cachedItemSize;
        }

        int screenWidth = getScreenWidth(context);
        int gap = DensityUtils.dp2px(DrawApp.get(), 10.0F);
        int padding = DensityUtils.dp2px(DrawApp.get(), 15.0F);
        // Example with screenWidth 1080 and 3 px per dp: 1080 - 42*2 - 30 - 45 = 921, then
        // 921*78/822 truncates to 87.
        int avaliableForCalc = (int) ((screenWidth - DensityUtils.dp2px(DrawApp.get(), 14.0F) * 2 - gap - padding) * 78 * 1.0F / 822);
        // Continuing the example, 87*20/78 truncates to 22 px, which is about 20/822 of the width
        // left after the margins.
        cachedItemSize = (int) (avaliableForCalc * 20 * 1.0F / 78);
        return cachedItemSize;
    }

    public static int loadStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the hidden framework dimension id for the status bar height
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception exception) {
            // The exception is logged and swallowed, so the method returns 0 whenever the class,
            // the field or the resource cannot be resolved.
            LogUtils.e(exception);
        }
        return result;
    }
}
