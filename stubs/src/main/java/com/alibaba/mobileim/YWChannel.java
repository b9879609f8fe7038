// Stand-in for the IM SDK's channel (stubs/): hands back the application that SysUtil was given.
package com.alibaba.mobileim;

import android.content.Context;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
    public static Context getApplication() {
        return SysUtil.application;
    }
}
