/*
 * Two static helpers for request code. normalizeUrl trims spaces around a URL and passes null
 * through, and isNetworkUnavailable forwards the network check to NetUtils.
 */
package com.sollatro.lszs.teacher.data.center;

import com.sollatro.lszs.teacher.ui.cc.NetUtils;

public class DataCenter {

    /**
     * Drops surrounding spaces, as in "/EditForgetPassword ".
     */
    public static String normalizeUrl(String url) {
        return url == null ? null : url.trim();
    }

    public static boolean isNetworkUnavailable() {
        return NetUtils.isNetworkUnavailable();
    }
}
