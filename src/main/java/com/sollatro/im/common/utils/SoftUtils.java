/*
 * Shows and hides the soft keyboard through the system InputMethodManager, for either an
 * EditText's window or an activity's decor view. It also reports whether the input method is
 * active and moves an EditText's cursor to the end of its text.
 */
package com.sollatro.im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;

/**
 * 键盘管理
 */
public class SoftUtils {

    /**
     * context must be non-null, because the service lookup is used without a check. The toggle runs only
     * when the input method did not take the show request.
     */
    public static void showSoftInput(EditText edit, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean shown = imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);

        //如果软键盘已经显示，则隐藏，反之则显示
        if (!shown)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    public static void hideSoftInput(EditText edit, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses the EditText's window token, so it has an effect only while that view is attached
        // to a window.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }


    public static void hideSoftInputFromActivity(Activity act) {
        if (act != null)
            try {
                // peekDecorView returns null instead of creating the decor, and the token stays
                // null until the window is attached; either way nothing is hidden.
                View decorView = act.getWindow().peekDecorView();
                if (decorView != null && decorView.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            } catch (NullPointerException e) {
                LogUtils.e(e);
            }
    }

    public static boolean isSoftInputActive(Context ctx) {
        // Tells whether any view is active in the input method, not whether the keyboard is on
        // screen.
        return ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isActive();
    }


    /**
     * 将光标移动至文末
     */
    public static void moveCursorToEnd(EditText et) {
        CharSequence text = et.getText();
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) text;
            // Empty text is left alone; for "abc" the cursor lands at offset 3.
            if (sp.length() > 0)
                Selection.setSelection(sp, sp.length());
        }
    }


}
