package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sollatro.im.common.widget.RProgressDg;

/**
 * Shows the progress dialog, optionally dismissing it after a delay.
 */
public class DgUtils {

    public static RProgressDg showProgressDialog(String text, Activity activity) {
        RProgressDg dialog = new RProgressDg(activity, text);
        dialog.show();
        return dialog;
    }

    public static RProgressDg showProgressDialogWithTimeout(String text, Activity activity, int delay) {
        return showProgressDialogWithTask(text, activity, delay, null);
    }

    /**
     * After delay ms the dialog is dismissed, and onTimeout runs if it is still showing then.
     */
    public static RProgressDg showProgressDialogWithTask(String text, final Activity activity, int delay, final Runnable onTimeout) {
        final RProgressDg dialog = showProgressDialog(text, activity);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    DealUtils.dismissProgressDialogSafely(dialog, activity);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, delay);
        return dialog;
    }
}
