package com.quavinex.jjrzj.ui.actvt.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom sheet that opens at the given peek height and never grows taller than the max height.
 */
public class StrongBottomSheetDialog extends BottomSheetDialog {
    private int mPeekHeight;
    private int mMaxHeight;

    public StrongBottomSheetDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        super(context);
        mPeekHeight = peekHeight;
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is cut to the max height at the bottom, so the sheet inside cannot exceed it.
        if (mMaxHeight > 0 && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null && mPeekHeight > 0) {
            BottomSheetBehavior.from(sheet).setPeekHeight(mPeekHeight);
        }
    }
}
