// Replacement for the shortcut library's existence check (stubs/): a shortcut counts as there once
// ShortcutUtils has had it accepted by the launcher.
package com.xys.shortcut_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShortcutSuperUtils {
    public static boolean isShortCutExist(Activity activity, String label, Intent intent) {
        return activity.getSharedPreferences(ShortcutUtils.PREFS, Context.MODE_PRIVATE).getBoolean(label, false);
    }
}
