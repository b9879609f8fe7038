package com.sollatro.im.common.widget.webview;

import android.content.Context;

import com.sollatro.lszs.teacher.ui.cc.NetUtils;

public class WebviewUtils {

    /**
     * True when offline: pages then come from the cache, stale or not.
     */
    public static boolean preferCache(Context context) {
        return NetUtils.isNetworkUnavailable();
    }
}
