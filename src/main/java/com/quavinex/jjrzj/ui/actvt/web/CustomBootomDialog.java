/*
 * An AppCompatDialog that runs a registered pre-dismiss callback just before it closes.
 * Constructors can also take a theme or a peek and maximum height, which are only stored here, and
 * onCreate records that the dialog has been created.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;

import com.quavinex.jjrzj.core.v2.widget.OnPreDismissListenerV1;

public class CustomBootomDialog extends AppCompatDialog {
    private BottomSheetBehavior mBottomSheetBehavior;
    private Window              mWindow;

    private boolean mCreated;

    private int mPeekHeight;
    private int mMaxHeight;

    private OnPreDismissListenerV1 mPreDismissListener;

    public CustomBootomDialog(@NonNull Context context) {
        super(context);
        mWindow = getWindow();
    }

    /**
     * Delegates to the one-argument constructor so the window is captured, then only stores the
     * two heights; nothing shown here reads them.
     */
    public CustomBootomDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        this(context);
        mPeekHeight = peekHeight;
        mMaxHeight = maxHeight;
    }

    public CustomBootomDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mWindow = getWindow();
    }

    public CustomBootomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreated = true;
    }

    public OnPreDismissListenerV1 getPreDismissListener() {
        return mPreDismissListener;
    }

    public void setPreDismissListener(OnPreDismissListenerV1 preDismissListener) {
        mPreDismissListener = preDismissListener;
    }

    /**
     * The callback runs before super.dismiss so it can still read and clear the dialog's views
     * while they are attached. It is given null instead of this dialog, so a listener that needs
     * the dialog must hold its own reference.
     */
    @Override
    public void dismiss() {
        if (mPreDismissListener != null) {
            mPreDismissListener.onPreDismiss(null);
        }
        super.dismiss();
    }
}
