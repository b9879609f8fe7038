// Replacement for the Umeng push SDK's device-info helper (stubs/): reads the app's version from PackageManager.
package com.umeng.message.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UmengMessageDeviceConfig {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = info(context);
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = info(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }
}
