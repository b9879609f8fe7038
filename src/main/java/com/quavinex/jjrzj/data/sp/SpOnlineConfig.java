/*
 * Keeps a string-to-string configuration map in shared preferences under one key, with a static
 * in-memory copy that getConfig fills from the stored JSON on first use, setConfig replaces along
 * with storage, and clear empties with storage.
 */
package com.quavinex.jjrzj.data.sp;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;

import java.util.HashMap;

public class SpOnlineConfig {
    public static final String KEY = "online_config";

    public static HashMap<String, String> configCache = null;

    public static HashMap<String, String> getConfig() {
        if (configCache == null) {
            String json = (String) SpUtils.getValueAs(KEY, "");
            if (!TextUtils.isEmpty(json)) {
                configCache = JSONUtils.fromJson(json, HashMap.class);
            }
        }
        // When nothing is stored, a new empty map is returned instead of the cache, so writes to
        // it are not kept.
        return configCache == null ? new HashMap<String, String>() : configCache;
    }

    public static void setConfig(HashMap config) {
        configCache = config;
        SpUtils.putValue(KEY, GsonUtils.createDefaultGson().toJson(config, HashMap.class));
    }

    public static void clear() {
        configCache = null;
        SpUtils.removeValue(KEY);
    }

    public static boolean isCourseShow() {
        // A missing key gives null, which counts as not shown.
        return "1".equalsIgnoreCase(getConfig().get("course_show"));
    }
}
