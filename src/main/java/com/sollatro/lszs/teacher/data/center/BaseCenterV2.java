package com.sollatro.lszs.teacher.data.center;

import com.quavinex.jjrzj.R;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

/**
 * Shared helpers of the request centers: URLs, status checks and reply events.
 */
public class BaseCenterV2 {

    /**
     * path starts with "/", e.g. "/getuser" gives scheme + host + "/openapi/getuser".
     */
    public static String buildUrl(String path) {
        return ApiUtils.getOpenApiUrl() + path;
    }

    /**
     * The offline reply: posts a FAIL event with the no_net text under code, and returns true.
     */
    public static boolean postFailEvent(int code) {
        new MainEvent(code, "FAIL", R.string.no_net).post();
        return true;
    }

    public static boolean isSuccess(String status) {
        return "SUCCESS".equalsIgnoreCase(status);
    }

    /**
     * The server's answer to requests sent too often.
     */
    public static boolean isIntervalStatus(String status) {
        return "INTERVAL".equalsIgnoreCase(status);
    }

    public static void postEventWithTexts(int code, String status, String message) {
        new MainEvent(code, status, message).post();
    }
}
