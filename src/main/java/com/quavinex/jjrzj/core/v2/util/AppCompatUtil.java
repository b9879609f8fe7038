/*
 * Switches the status bar between dark and light icons by trying three mechanisms in order: a
 * vendor window flag set by reflection, a vendor LayoutParams field set by reflection, and the
 * standard light-status-bar flag on API 23 and up. Each reflective attempt returns true only when
 * its classes, fields and methods exist and the calls succeed. setStatusBarDarkMode stops at the
 * first attempt that returns true, so only one mechanism is applied per call.
 */
package com.quavinex.jjrzj.core.v2.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Package com.quavinex.jjrzj.core.v2.util
 */
public class AppCompatUtil {

    /**
     * MIUI开启状态栏模式(小米)
     */
    public static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        boolean ret = false;
        Class clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            // This class exists only on some system builds; elsewhere Class.forName throws and the
            // method returns false.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: the mask limits the change to the dark-mode
            // bit, and the value sets it (dark) or clears it (0), leaving other extra flags as
            // they were.
            setExtraFlags.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            ret = true;
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Flyme4.0开启状态栏模式(魅族)
     */
    public static boolean setMeizuDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Looked up on the platform LayoutParams class; where these fields are absent this
                // throws, the exception is swallowed and result stays false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Reading with a null target works only for a static field; otherwise it throws
                // and is caught.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only this one bit changes: with value 0b0100 and bit 0b0001, dark gives
                    // 0b0101 and light gives 0b0100.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Edits to the attributes object take effect only once it is written back to the
                // window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        if (activity == null) {
            return;
        }

        //小米
        if (setMiuiDarkMode(activity, darkmode)) {
            // The first mechanism that succeeds wins; later ones are not tried.
            return;
        }
        //魅族
        if (setMeizuDarkMode(activity, darkmode)) {
            return;
        }
        //6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window win = activity.getWindow();
            // The window must draw system bar backgrounds for setStatusBarColor to have an effect.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = win.getDecorView();
            if (decorView != null) {
                //get
                int ui = decorView.getSystemUiVisibility();
                //modify
                ui = darkmode
                        ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                //set
                decorView.setSystemUiVisibility(ui);
            }
            // Color 0 is fully transparent, so the content shows through behind the status bar.
            win.setStatusBarColor(0);
        }
    }
}
