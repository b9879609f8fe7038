/*
 * Thin wrappers that read the app's version code and name through the Umeng device config, plus a
 * package-name lookup with a fixed fallback.
 */
package com.quavinex.jjrzj.core.v2.util;

import android.app.Activity;
import android.app.Application;

import com.umeng.message.common.UmengMessageDeviceConfig;

/**
 * @Package com.quavinex.jjrzj.core.v2.util
 */
public class AppUtil {
    /**
     * 获取应用程序的版本号
     */
    public static String getVersionCode(Application app) {

        return UmengMessageDeviceConfig.getAppVersionCode(app);
    }

    /**
     * 获取应用程序的版本名称
     */
    public static String getVersionName(Application app) {
        return UmengMessageDeviceConfig.getAppVersionName(app);
    }

    public static String getPackageName(Activity activity) {
        // Used when no activity is given; otherwise the activity's own package name replaces it.
        String pkgName = "com.quavinex.jjrzj";
        if (activity != null)
            pkgName = activity.getPackageName();
        return pkgName;
    }
}
