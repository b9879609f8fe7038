/*
 * Static helpers over the app-wide Volley RequestQueue obtained from DrawApp.get().getQueue().
 * They enqueue requests, build JGet and JPost requests, and cancel queued requests by tag.
 * addWithTag and addRequest bump the static addCount counter, which reportCounts writes to the log
 * as a JSON object together with getCount. Cancellation hands RequestQueue.cancelAll a filter that
 * matches tags through compareTagEquals.
 */
package com.sollatro.lszs.teacher.data.net;

import android.support.annotation.NonNull;

import com.sollatro.lszs.teacher.data.net.request.JGet;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.List;

import org.json.JSONObject;

public class VolleyUtils {
    /**
     * Incremented only by addWithTag and addRequest; getRequest and postRequest enqueue without
     * counting.
     */
    public static int addCount = 0;
    public static int getCount = 0;

    public static void reportCounts() {
        // Any failure while building or logging the JSON is swallowed, so reporting never throws
        // to the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buyue-print", "printNum");
            jsonObject.put("addnum", addCount);
            jsonObject.put("getnum", getCount);
            LogUtils.e(jsonObject);
        } catch (Throwable e) {
        }
    }

    public static void cancelByTag(@NonNull final Object requestTag) {
        // Requests without a tag are skipped. An Integer tag set by addWithTag, e.g. 5, matches a
        // requestTag of Integer 5 but not the String "5".
        getQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (requestTag == null) {
                    return false;
                }
                Object tag = request.getTag();
                return tag != null && compareTagEquals(tag, requestTag);
            }
        });
    }

    /**
     * Same matching as the other overload, but against a queue supplied by the caller instead of
     * the app-wide one.
     */
    public static void cancelByTag(RequestQueue queue, @NonNull final Object requestTag) {
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                Object tag = request.getTag();
                if (requestTag == null || tag == null)
                    return false;
                return compareTagEquals(tag, requestTag);
            }
        });
    }


    // Integer tags compare by value, String tags ignoring case; any other tags never match
    private static boolean compareTagEquals(Object reTag, Object inTag) {
        if (reTag instanceof Integer && inTag instanceof Integer) {
            Integer xint = (Integer) reTag;
            Integer yint = (Integer) inTag;
            return xint.intValue() == yint.intValue();
        } else if (reTag instanceof String && inTag instanceof String) {
            String xs = (String) inTag;
            String ys = (String) reTag;
            return xs.equalsIgnoreCase(ys);
        }
        return false;
    }

    private static RequestQueue getQueue() {
        return DrawApp.get().getQueue();
    }


    public static void addWithTag(Request request, int tag) {
        addCount++;
        // The int is boxed to Integer, so cancelByTag must be called with an Integer for this
        // request to match.
        request.setTag(tag);
        getQueue().add(request);
    }

    //queue without tag
    public static void addRequest(Request request) {
        addCount++;
        getQueue().add(request);
    }

    public static void getRequest(String url, List params, Response.Listener listener, int requestId) {
        // JGet appends params to the URL itself and carries requestId into its error log.
        getQueue().add(new JGet(url, params, listener, requestId));
    }

    public static void postRequest(String url, List params, Response.Listener listener, int requestId) {
        // JPost sends params as form fields through its getParams.
        getQueue().add(new JPost(url, params, listener, requestId));
    }
}
