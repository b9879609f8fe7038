/*
 * Static helpers called while screens close. Each one makes a single call into a timer, a dialog,
 * the default EventBus, ButterKnife or a pull-to-refresh layout, most of them behind a null or
 * state check.
 */
package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.sollatro.im.common.widget.RProgressDg;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Timer;

/**
 * Teardown helpers; each tolerates null.
 */
public class DealUtils {

    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Cancels the old timer and returns a new one.
     */
    public static Timer resetTimer(Timer timer) {
        cancelTimer(timer);
        // The old timer is cancelled before the new one is made, so its pending tasks will not
        // run. A java.util.Timer cannot schedule again once cancelled, which is why a fresh
        // instance is returned.
        return new Timer();
    }

    public static void dismissProgressDialogSafely(RProgressDg dialog, Activity activity) {
        // Dismissal is skipped once the activity is finishing, so the window being torn down is
        // not touched. A dialog skipped that way stays undismissed by this call.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public static void dismissActionSheetDialog(ActionSheetDialog dialog) {
        // Only null is checked here. ActionSheetDialog.dismiss checks itself whether the sheet was
        // built and is showing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Undoes initBus.
     */
    public static void unregisterActivity(Activity activity) {
        EventBus.getDefault().unregister(activity);
    }

    public static void unregisterFragment(Fragment fragment) {
        EventBus.getDefault().unregister(fragment);
    }

    public static void unbindFragment(Fragment fragment) {
        // ButterKnife.reset clears the view fields bound into the fragment.
        ButterKnife.reset(fragment);
    }

    public static void completeRefresh(PtrFrameLayout ptrFrameLayout) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
