/*
 * Wraps PopupWindow so that every dismiss first calls SoftUtils.hideSoftInputFromActivity on the
 * content view's Activity. It then notifies an optional OnPreDismissListener, and only after that
 * runs the real dismissal. PopupUtils.createPopup builds instances of it.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.sollatro.im.common.utils.SoftUtils;

public class BasePopup extends PopupWindow {

    public OnPreDismissListener mPreDismissListener;

    public void setPreDismissListener(OnPreDismissListener preDismissListener) {
        mPreDismissListener = preDismissListener;
    }

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {

        // The cast needs a content view whose Context is an Activity. Any other Context throws
        // ClassCastException here, before the window closes.
        SoftUtils.hideSoftInputFromActivity((Activity) getContentView().getContext());

        if (mPreDismissListener != null) {
            mPreDismissListener.onPreDismiss(this);
        }
        super.dismiss();
    }

    public OnPreDismissListener getPreDismissListener() {
        return mPreDismissListener;
    }


}
