/*
 * Wraps org.json and Gson parsing so that failures are logged through LogUtils and become a
 * default value instead of an exception. The Gson methods build a fresh Gson from GsonUtils on
 * every call, using either the default configuration or one with a caller-given date pattern.
 */
package com.sollatro.lszs.teacher.ui.cc;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Returns "" both when the text is not valid JSON and when the key is missing. getString
     * converts a value that is not a string, so a number 5 comes back as "5".
     */
    public static String getJsonString(final String jsonstr, final String key) {
        JSONObject jsonObject = parseJsonObject(jsonstr);

        String result = "";

        if (null == jsonObject) return result;
        try {
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            LogUtils.e(e);
        }

        return result;
    }

    public static JSONObject parseJsonObject(final String jsonStr) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            LogUtils.e(e);
        }

        return jsonObject;
    }

    /**
     * Returns null when the text is malformed; Gson exceptions other than JsonSyntaxException,
     * such as JsonIOException, are not caught and reach the caller.
     */
    public static <T> T fromJson(String jsonStr, Class<T> classType) {
        Gson gson = GsonUtils.createDefaultGson();
        T t = null;

        try {
            t = gson.fromJson(jsonStr, classType);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return t;
    }

    /**
     * The type should describe a List, for example one obtained from a TypeToken, because Gson's
     * result is assigned to List<T> without a check here.
     */
    public static <T> List<T> fromJsonList(String jsonStr, Type type) {
        Gson gson = GsonUtils.createDefaultGson();
        List<T> tList = null;

        try {
            tList = gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return tList;
    }

    public static <T> List<T> fromJsonListWithFormat(String jsonStr, Type type, String dateFormat) {
        Gson gson = GsonUtils.createGsonWithDatePattern(dateFormat);
        List<T> tList = null;

        try {
            tList = gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return tList;
    }

    public static <T> T fromJsonWithFormat(String jsonStr, Class<T> classType, String dateFormat) {
        Gson gson = GsonUtils.createGsonWithDatePattern(dateFormat);
        T t = null;

        try {
            t = gson.fromJson(jsonStr, classType);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
        }

        return t;
    }

    /**
     * Catches every Throwable, so any serialization failure yields "".
     */
    public static <T> String toJson(T obj, Type type) {
        Gson gson = GsonUtils.createDefaultGson();
        String json = "";

        try {
            json = gson.toJson(obj, type);
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        return json;
    }
}
