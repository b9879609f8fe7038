/*
 * Reads the install channel from the APK's own entries, tells whether the app's process is in the
 * foreground, and reports the screen width. The methods are static and independent of each other.
 * Failures are logged or replaced by defaults rather than thrown.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.sollatro.im.common.DensityUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    /**
     * 取得当前程序的渠道名称
     *
     * @return 返回渠道名称，失败返回空字符串
     */
    public static String getChannelName(Context context) {
        String channelName = "";
        ZipFile zipfile = null;
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            String sourceDir = appinfo.sourceDir;

            // The installed APK is a zip. The first entry whose name starts with "mtchannel" is
            // taken as the channel marker, and the scan stops there.
            zipfile = new ZipFile(sourceDir);
            Enumeration entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith("mtchannel")) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            LogUtils.e(e);
            channelName = "";
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 内部文件名字的命名规则为mtchannel_xxxx,此处是分割字符串,取出mtchannel_后的xxxx.作为渠道名字,进行使用
        String[] pattern = channelName.split("_");
        // With no matching entry, channelName is "". That splits into a single element, so "" is
        // returned.
        if (pattern == null || pattern.length < 2) {
            return "";
        }
        // Keeps everything after the first underscore: for "mtchannel_abc_1", pattern[0] has
        // length 9, so substring(10) returns "abc_1".
        return channelName.substring(pattern[0].length() + 1);
    }

    // 当前程序处于后台还是前台
    public static boolean isAppInBackground(final Context context) {
        // 应用在前台返回false, 应用在后台返回true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        for (RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Only the process named after the package counts. Any importance other than
            // IMPORTANCE_FOREGROUND, such as visible or service, is reported as background.
            if (appProcess.processName.equals(context.getPackageName())) {
                LogUtils.e(context.getPackageName() + "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtils.e(context.getPackageName() + "处于后台" + appProcess.processName);
                    return true;
                } else {
                    LogUtils.e(context.getPackageName() + "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        // If no matching process is listed, the app is reported as in the foreground.
        LogUtils.e(context.getPackageName() + "默认处于前台");
        return false;
    }

    public static int getScreenWidth() {
        int screenWidth = 0;
        try {
            screenWidth = DrawApp.get().getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable e) {
            // Any failure while reading the display metrics falls back to 300dp converted to
            // pixels.
            screenWidth = DensityUtils.dp2px(DrawApp.get(), 300);
        }
        return screenWidth;
    }
}
