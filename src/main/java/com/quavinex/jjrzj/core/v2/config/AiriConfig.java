/*
 * Keeps the application instance in a static field set by init, which also logs the app's version
 * name and code read through the Umeng device config.
 */
package com.quavinex.jjrzj.core.v2.config;

import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.core.v2.base.BaseApp;
import com.umeng.message.common.UmengMessageDeviceConfig;

public class AiriConfig {
    public static BaseApp app;
    public static final boolean debug = false;

    public static void init(BaseApp app){
        AiriConfig.app = app;
        String versionCode = UmengMessageDeviceConfig.getAppVersionCode(app);
        LogUtils.e("sb" + UmengMessageDeviceConfig.getAppVersionName(app) + "/" + versionCode);
    }

}
