package com.sollatro.lszs.teacher.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quavinex.jjrzj.ui.DrawApp;

/**
 * The app's SharedPreferences: string values by key, and the api token under "token", which is
 * also kept in memory.
 */
public class SpUtils {

    private static final String TOKEN = "token";

    public static String cachedToken;

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(DrawApp.get());
    }

    /**
     * The stored value, or def when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValueAs(String key, T def) {
        Object value = getPrefs().getAll().get(key);
        return value == null ? def : (T) value;
    }

    public static void putValue(String key, Object value) {
        getPrefs().edit().putString(key, String.valueOf(value)).apply();
    }

    public static void removeValue(String key) {
        getPrefs().edit().remove(key).apply();
    }

    /**
     * null when no token is stored.
     */
    public static String getToken() {
        if (cachedToken == null) {
            cachedToken = getPrefs().getString(TOKEN, null);
        }
        return cachedToken;
    }

    public static void setToken(String token) {
        cachedToken = token;
        getPrefs().edit().putString(TOKEN, token).apply();
    }
}
