package com.sollatro.lszs.teacher.ui.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kennyc.view.MultiStateView;

/**
 * A SwipeToLoadLayout whose target may be a MultiStateView. A MultiStateView never scrolls
 * itself, so the scroll checks ask the view it currently shows (the RecyclerView in the content
 * state). Any other target is checked as usual.
 */
public class SwipeToLoadForMultiStateView extends SwipeToLoadLayout {

    public SwipeToLoadForMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shown child of the MultiStateView target, or null when the target is no MultiStateView.
     */
    private View shownInMultiState() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MultiStateView) {
                ViewGroup msv = (ViewGroup) getChildAt(i);
                for (int j = 0; j < msv.getChildCount(); j++) {
                    if (msv.getChildAt(j).getVisibility() == VISIBLE) {
                        return msv.getChildAt(j);
                    }
                }
                return msv;
            }
        }
        return null;
    }

    @Override
    protected boolean canChildScrollUp() {
        View v = shownInMultiState();
        return v == null ? super.canChildScrollUp() : v.canScrollVertically(-1);
    }

    @Override
    protected boolean canChildScrollDown() {
        View v = shownInMultiState();
        return v == null ? super.canChildScrollDown() : v.canScrollVertically(1);
    }
}
