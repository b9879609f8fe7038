// Replacement for the MultiStateView library (stubs/): a FrameLayout that shows the one child set for the current state.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_EMPTY = 2;

    private final SparseArray<View> mViews = new SparseArray<>();
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Children added from XML, or by anyone but setViewForState, form the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mViews.indexOfValue(child) < 0 && mViews.get(VIEW_STATE_CONTENT) == null)
            mViews.put(VIEW_STATE_CONTENT, child);
        super.addView(child, index, params);
        updateViews();
    }

    public void setViewForState(View view, int state) {
        View old = mViews.get(state);
        if (old != null) removeView(old);
        mViews.put(state, view);
        if (view.getParent() == null) addView(view);
        updateViews();
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        mViewState = state;
        updateViews();
    }

    private void updateViews() {
        for (int i = 0; i < mViews.size(); i++)
            mViews.valueAt(i).setVisibility(mViews.keyAt(i) == mViewState ? View.VISIBLE : View.GONE);
    }
}
