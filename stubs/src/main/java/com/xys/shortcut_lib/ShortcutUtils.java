// Replacement for the shortcut library's installer (stubs/): asks the launcher to pin a home-screen shortcut
// (ShortcutManagerCompat) and remembers in SharedPreferences that it was asked; never throws.
package com.xys.shortcut_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

public class ShortcutUtils {
    static final String PREFS = "shortcut_lib";

    /** Returns whether the launcher took the request; duplicate is not needed, as pinned shortcuts have ids. */
    public static boolean addShortcut(Activity activity, Intent intent, String label, boolean duplicate, Bitmap icon) {
        try {
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, label).setShortLabel(label)
                    .setIcon(IconCompat.createWithBitmap(icon)).setIntent(intent).build();
            boolean asked = ShortcutManagerCompat.requestPinShortcut(activity, info, null);
            if (asked) activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(label, true).apply();
            return asked;
        } catch (Throwable t) {
            return false;
        }
    }
}
