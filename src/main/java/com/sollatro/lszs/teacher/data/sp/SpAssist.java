/*
 * Keeps one AssistInfo in preferences as JSON under a fixed key, with a static field caching the
 * parsed object. Reads check the cache first and parse the stored string only when the cache is
 * empty. Writes and clears change the cache and the preferences together, so the two stay in step.
 */
package com.sollatro.lszs.teacher.data.sp;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;

public class SpAssist {
    public static final String ASSIST_INFO_KEY = "assist_info";
    /**
     * All three methods share this field. Null means both "not loaded yet" and "nothing stored",
     * so an empty store is read again on every call.
     */
    public static AssistInfo cachedAssistInfo = null;

    public static AssistInfo getAssistInfo() {
        if (cachedAssistInfo == null) {
            String val = SpUtils.getValueAs(ASSIST_INFO_KEY, "");
            if (!TextUtils.isEmpty(val)) {
                cachedAssistInfo = JSONUtils.fromJson(val, AssistInfo.class);
            }
        }
        // When nothing is stored, the caller gets a fresh AssistInfo that is not cached, so
        // changes to it are lost unless it is passed to setAssistInfo.
        return cachedAssistInfo == null ? new AssistInfo() : cachedAssistInfo;
    }

    public static void setAssistInfo(AssistInfo info) {
        // The cache is set before the write, so the next getAssistInfo returns this same instance
        // without parsing.
        cachedAssistInfo = info;
        SpUtils.putValue(ASSIST_INFO_KEY,
                GsonUtils.createDefaultGson().toJson(info, AssistInfo.class));
    }

    public static void clearAssistInfo() {
        // Resetting the cache matters: without it getAssistInfo would keep returning the old
        // object after the key is removed.
        cachedAssistInfo = null;
        SpUtils.removeValue(ASSIST_INFO_KEY);
    }
}
