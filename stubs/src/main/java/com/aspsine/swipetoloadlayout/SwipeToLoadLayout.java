// Replacement for the SwipeToLoadLayout library (stubs/): pull down at the top to refresh, pull up at the
// bottom to load more. Its children are found by the ids swipe_refresh_header, swipe_target and
// swipe_load_more_footer (declared in the app's res/values/ids.xml).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private View mHeader, mTarget, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true, mRefreshing, mLoadingMore;
    private final int mTouchSlop;
    private float mDownY, mDrag;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer are only shown and hidden here, unlike the library, which calls
        // their SwipeTrigger callbacks as a pull moves, is released and completes.
        mHeader = child("swipe_refresh_header");
        mTarget = child("swipe_target");
        mFooter = child("swipe_load_more_footer");
        place(mHeader, Gravity.TOP);
        place(mFooter, Gravity.BOTTOM);
    }

    private void place(View v, int gravity) {
        if (v == null) return;
        ((LayoutParams) v.getLayoutParams()).gravity = gravity;
        v.setVisibility(GONE);
    }

    /** Whether the target can still scroll; subclasses may ask a view inside it instead. */
    protected boolean canChildScrollUp() {
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    protected boolean canChildScrollDown() {
        return mTarget != null && mTarget.canScrollVertically(1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * The target jumps to its new offset at once, with none of the library's scroll animation.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        show(mHeader, refreshing, 1);
        if (refreshing && mRefreshListener != null) mRefreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        show(mFooter, loadingMore, -1);
        if (loadingMore && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    private void show(View indicator, boolean on, int sign) {
        if (indicator != null) indicator.setVisibility(on ? VISIBLE : GONE);
        if (mTarget == null) return;
        if (on && indicator != null) {
            indicator.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            mTarget.setTranslationY(sign * indicator.getMeasuredHeight());
        } else if (!mRefreshing && !mLoadingMore) mTarget.setTranslationY(0);
    }

    private boolean canPull(float dy) {
        if (mRefreshing || mLoadingMore) return false;
        if (dy > mTouchSlop) return mRefreshEnabled && mHeader != null && !canChildScrollUp();
        if (dy < -mTouchSlop) return mLoadMoreEnabled && mFooter != null && !canChildScrollDown();
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = canPull(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = canPull(ev.getY() - mDownY);
                if (mDragging && mTarget != null) {
                    mDrag = (ev.getY() - mDownY) / 2;
                    mTarget.setTranslationY(mDrag);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // The trigger is a fixed 48 dp of the halved drag, so about 96 dp of finger
                    // travel; the library reads its trigger offsets and swipe style from XML
                    // attributes, which this stub never reads.
                    float trigger = 48 * getResources().getDisplayMetrics().density;
                    if (mTarget != null) mTarget.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (mDrag >= trigger) setRefreshing(true);
                        else if (mDrag <= -trigger) setLoadingMore(true);
                    }
                }
                mDragging = false;
                mDrag = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
