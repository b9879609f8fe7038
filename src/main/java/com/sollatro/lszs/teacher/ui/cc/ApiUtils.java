/*
 * Builds server URLs and request values from the scheme and host held in CustomConfig, plus a few
 * fixed hosts and a fixed port.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.util.SpUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.ui.DrawApp;

public class ApiUtils {
    public static String getApiPath() {
        return CustomConfig.host;
    }

    public static String getBaseUrl() {
        return CustomConfig.scheme + CustomConfig.host;
    }

    public static String getWwwBaseUrl() {
        // Replaces every "test." in the base URL, not only a leading host prefix.
        return getBaseUrl().replace("test.", "www.");
    }

    public static String getOpenApiUrl() {
        return CustomConfig.scheme + CustomConfig.host + "/openapi";
    }

    /**
     * Null or empty gives "". A path without "http" anywhere in it is treated as relative, so
     * "img/a.png" becomes scheme + host + "/img/a.png". Anything else is returned unchanged.
     */
    public static String resolveUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else if (!path.contains("http")) {
            return getBaseUrl() + "/" + path;
        } else {
            return path;
        }
    }

    public static String getStaticHost() {
        return "m1.app.example";
    }

    public static int getChatPort() {
        return 5222;
    }

    public static String getOssHost() {
        return "http://media.cdn.example";
    }

    public static String getAuthCookie() {
        // Produces "apiuid=<uid>;apitoken=<token>" from the app's current uid and the saved token.
        String cookie = "apiuid=" + DrawApp.get().getUid();
        cookie = cookie + ";";
        cookie += "apitoken=" + SpUtils.getToken();
        return cookie;
    }

    public static String getCaptchaUrl() {
        return ApiUtils.getBaseUrl() + "/openapi/captcha?v=";
    }

    public static String getCaptchaUrlWithTimestamp() {
        // Appending the current time in milliseconds after v= makes the URL differ on each call.
        return getCaptchaUrl() + System.currentTimeMillis();
    }
}
