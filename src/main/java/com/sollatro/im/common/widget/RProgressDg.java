/*
 * A themed dialog that shows the round progress layout centred on screen; its overridden focus
 * handler does nothing.
 */
package com.sollatro.im.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.sollatro.im.common.R;

/**
 * 旋转图标的 进度框
 */
public class RProgressDg extends Dialog {
    /**
     * 忽略窗口焦点变化
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Defaults to the ADialog_Black theme and empty text.
     */
    public RProgressDg(Context context) {
        this(context, R.style.ADialog_Black, "");

    }

    public RProgressDg(Context context, String text) {
        this(context, R.style.ADialog_Black, text);


    }


    public RProgressDg(Context context, int themeId, String text) {
        super(context, themeId);
        setContentView(R.layout.dg_pro_round);
        // Gravity is set on the window's attribute object so the dialog sits at the centre.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
    }
}
