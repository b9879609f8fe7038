package com.quavinex.jjrzj.ui.actvt.web;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;

import com.apkfuns.logutils.LogUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Webview工具类
 */
public class WebviewUtils {

    public static void setupWebView(WebView webview, Context context, @ColorRes int bgColor, String sUserAgent, String authCookie, String apiPath, String token, String uid) {
        WebSettings settings = webview.getSettings();
        //Disable saving the view's state.
        webview.setSaveEnabled(false);
        //Set some background color to make webPage loading smooth.
        webview.setBackgroundColor(context.getResources().getColor(bgColor));
        //make horizontal scroll bar invisible
        webview.setHorizontalScrollBarEnabled(false);
        //make vertical scroll bar invisible
        webview.setVerticalScrollBarEnabled(false);
        // File URLs may load, but the two calls below stop pages loaded from files reaching other
        // files or other origins.
        settings.setAllowFileAccess(true);
        //本地文件页面不可跨源访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        //支持混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources such as images.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许访问 content URL
        settings.setAllowContentAccess(true);
        //Enable the javascript of webPage.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //Using utf-8 encoding for decoding the webpage.
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置UA
        settings.setUserAgentString(settings.getUserAgentString() + sUserAgent);
        //set cache strategy
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(false);
        // When preferCache is true, cached copies are used even if stale, and the network is only
        // tried when no cached copy exists.
        if (com.sollatro.im.common.widget.webview.WebviewUtils.preferCache(context)) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        settings.setDomStorageEnabled(true);         //使用localStorage则必须打开
        //set up database
        settings.setDatabaseEnabled(true);
        //set up cache
        settings.setAppCacheEnabled(true);
    }

    /**
     * Webview 中当前用户 cookie 同步
     *
     * @param uid
     * @param token
     * @param url
     * @param context
     */
    public static void syncCookies(String uid, String token, String url, Context context) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All cookies for every site are removed before the two session cookies are set, so
            // other sites' logins in the WebView are lost too.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // uid and token go in unescaped, so a value containing ';' would split the cookie.
            cookieManager.setCookie(url, "apiuid=" + uid);
            cookieManager.setCookie(url, "apitoken=" + token);
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
