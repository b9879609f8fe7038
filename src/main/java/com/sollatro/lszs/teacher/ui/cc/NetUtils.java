/*
 * Helpers for the HTTP layer. They build query strings that add the app version code as a build
 * parameter, log Volley errors and can post a failure MainEvent on the EventBus, check
 * connectivity through ConnectivityManager, and turn a response JSONObject into a ResultPair. The
 * application object from DrawApp.get() supplies the Context for the version code and for the
 * connectivity service.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {

    /**
     * A null list returns the URL unchanged, and an empty list gives url?build=N. Otherwise names
     * and values are added in list order, so [a=1, b=2] gives url?a=1&b=2&build=N, with N from
     * AppUtil.getVersionCode. Unlike appendBuildParam, this method does not look for an existing ?
     * in the URL.
     */
    public static String appendParams(String url, List<ParamPair> paramPairs) {
        StringBuilder sb = new StringBuilder(url);
        if (paramPairs != null) {
            int paramCount = paramPairs.size();
            if (paramCount > 0) {
                for (int j = 0; j < paramCount; j++) {
                    ParamPair paramPair = paramPairs.get(j);
                    if (j == 0) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                    sb.append(paramPair.getName());
                    sb.append("=");
                    sb.append(paramPair.getValue());
                }
                sb.append("&");
                sb.append("build");
                sb.append("=");
                sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
            } else {
                sb.append("?");
                sb.append("build");
                sb.append("=");
                sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
            }
        }

        return sb.toString();
    }
    public static String appendBuildParam(String url) {
        // Picks the separator by looking for ?: "/a?x=1" becomes "/a?x=1&build=N" and "/a" becomes
        // "/a?build=N".
        boolean hasParam = url.contains("?");

        StringBuilder sb = new StringBuilder(url);
        if (hasParam) {
            sb.append("&");
            sb.append("build");
            sb.append("=");
            sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
        } else {
            sb.append("?");
            sb.append("build");
            sb.append("=");
            sb.append(String.valueOf(AppUtil.getVersionCode(DrawApp.get())));
        }

        return sb.toString();
    }
    public static void logVolleyError(VolleyError error, String info) {
        List<Object> loggingObjs = new ArrayList<>();
        loggingObjs.add("volley");
        loggingObjs.add(info);
        try {
            // networkResponse is null when no response arrived, and the resulting
            // NullPointerException falls into the Throwable catch, so the log then holds only the
            // tag and the info.
            loggingObjs.add(new String(error.networkResponse.data,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        } catch (Throwable e) {
            // no response body available
        }
        LogUtils.e(loggingObjs);
    }

    /**
     * list must not be null, because addAll is called on it. An eventId of -1 only logs; any other
     * id also posts a FAIL MainEvent carrying the no_net string, so that listeners can show a
     * network error.
     */
    public static void logVolleyErrorWithList(VolleyError error, String info, List<Object> list, int eventId) {
        List<Object> loggingObjs = new ArrayList<>();
        loggingObjs.add("volley");
        loggingObjs.add(info);
        loggingObjs.addAll(list);
        String unicodeString = "";
        try {
            unicodeString = new String(error.networkResponse.data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            SLog.logThrowable(e);
        } catch (Throwable e) {
            SLog.logThrowable(e);
        }
        LogUtils.e(unicodeString);
        LogUtils.e(loggingObjs);
        if (eventId != -1) {
            EventBus.getDefault().post(new MainEvent(eventId, "FAIL", R.string.no_net));
        }
    }

    public static void logVolleyErrorWithJson(VolleyError error, String info, JSONObject paramObjs, int eventId) {
        List<Object> loggingObjs = new ArrayList<>();
        loggingObjs.add("volley");
        loggingObjs.add(info);
        loggingObjs.add(paramObjs);
        String unicodeString = "";
        try {
            unicodeString = new String(error.networkResponse.data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            SLog.logThrowable(e);
        } catch (Throwable e) {
            SLog.logThrowable(e);
        }
        LogUtils.e(unicodeString);
        LogUtils.e(loggingObjs);

        if (eventId != -1) {
            EventBus.getDefault().post(new MainEvent(eventId, "FAIL", R.string.no_net));
        }
    }

    public static void handleLoginRequired() {
        DrawApp.get().dealNeedLogin(false);
    }
    /**
     * Scans the networks in array order and returns false at the first one that is both CONNECTED
     * and of WIFI or MOBILE type. A missing ConnectivityManager or network list counts as
     * unavailable.
     */
    public static boolean isNetworkUnavailable(){
        ConnectivityManager cm = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = null;
        if(cm != null){
            info = cm.getAllNetworkInfo();
            if(info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (info[i].getType() == ConnectivityManager.TYPE_WIFI || info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the type of the first connected WIFI or MOBILE network in array order, so a mobile
     * network listed before wifi wins. TYPE_DUMMY means no such network was found.
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = null;
        if(cm != null){
            info = cm.getAllNetworkInfo();
            if(info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            return ConnectivityManager.TYPE_WIFI;
                        }
                        if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            return ConnectivityManager.TYPE_MOBILE;
                        }
                    }
                }
            }
        }

        return ConnectivityManager.TYPE_DUMMY;
    }

    public static boolean isNetworkConnected(){
        return !isNetworkUnavailable();
    }

    /**
     * The status starts as "FAIL" and changes only if "ret" can be read. Each "[]" in the "data"
     * text is replaced by "null", so {"list":[]} becomes {"list":null}, and detail holds the whole
     * response. If "data" is missing, message and detail are left untouched but "ret" is still
     * read.
     */
    public static ResultPair parseResult(JSONObject result) {
        ResultPair pair = new ResultPair();
        pair.setStatus("FAIL");
        try {
            final String message = result.getString("data");
            pair.setMessage(TextUtils.isEmpty(message) ? message : message.replace("[]", "null"));
            pair.detail = null != result ? result.toString() : "";
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        try {
            pair.setStatus(result.getString("ret"));
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return pair;
    }

}
