/*
 * Wraps a LoadMoreRecyclerView, an empty-state ViewStub and a pull-to-refresh frame in one
 * FrameLayout, built from its own layout and ex-prefixed attributes. The constructors run
 * initViews, which reads padding and the empty layout id, inflates the empty view when that id is
 * non-zero and configures the refresh header; a failure there is logged through LogUtils.
 * setAdapter and notifDataChanged then show the empty view while an RvAdapterV1 holds no data. In
 * the layout editor nothing is built, and the null checks make the public methods no-ops.
 */
package com.sollatro.im.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.R;
import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.recylerviewc.LoadMoreRecyclerView;
import com.apkfuns.logutils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

/**
 * 带有空白提示的 rv框 。可以添加多个Separator
 */
public class BoxRvEx extends FrameLayout {

    /**
     * Public handle to the list; null in the layout editor or when initialization failed before it
     * was found.
     */
    public LoadMoreRecyclerView mRecyclerView;
    private ViewStub mEmpty;
    /**
     * Taken from the exemptyId attribute; 0 leaves the stub uninflated and mEmptyView null.
     */
    private int mEmptyId;
    /**
     * Holds either the inflated stub content or a view passed to setEmptyView, and every show,
     * hide and data check uses whichever is current.
     */
    private View mEmptyView;

    public PtrFrameLayout mPtrFrameLayout;

    public BoxRvEx(Context context) {
        super(context);
        initViews(null);
    }

    public BoxRvEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public BoxRvEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        if (!isInEditMode()) {
            // A throwable here is logged and the remaining steps are skipped, so later fields stay
            // null.
            try {
                // With null attrs from the one-argument constructor every value falls back to its
                // default, giving zero padding and no empty view.
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BoxRvEx);
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.widget_box_rv_ex, this);
                // The cast throws ClassCastException if the view is not a LoadMoreRecyclerView,
                // which the outer catch logs.
                mRecyclerView = (LoadMoreRecyclerView) ButterKnife.findById(v, R.id.rv_box_rv_ex);

                try {
                    mEmptyId = a.getResourceId(R.styleable.BoxRvEx_exemptyId, 0);
                    LoadMoreRecyclerView rv = mRecyclerView;
                    if (rv != null) {
                        // Dimensions arrive in pixels as floats and are truncated, so 7.9 becomes
                        // 7.
                        int pLeft = (int) (a.getDimension(R.styleable.BoxRvEx_expLeft, 0));
                        int pTop = (int) (a.getDimension(R.styleable.BoxRvEx_expTop, 0));
                        int pRight = (int) (a.getDimension(R.styleable.BoxRvEx_expRight, 0));
                        int pBottom = (int) (a.getDimension(R.styleable.BoxRvEx_expBottom, 0));
                        rv.setPadding(pLeft, pTop, pRight, pBottom);
                    }
                } finally {
                    // Released in finally so the array is recycled even when reading an attribute
                    // fails.
                    a.recycle();
                }


                mEmpty = (ViewStub) v.findViewById(R.id.ev_box_rv);
                mEmpty.setLayoutResource(mEmptyId);
                if (mEmptyId != 0) {
                    mEmptyView = mEmpty.inflate();
                    // Applied after inflation, so ViewStub passes the GONE state on to the
                    // inflated empty view.
                    mEmpty.setVisibility(GONE);
                }
                setCustomSwipeToRefresh();

            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }


    /**
     * android-Ultra-Pull-To-Refresh
     */
    public void setCustomSwipeToRefresh() {
        // Relies on the layout that initViews inflated before calling this.
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_box_rv);
        // The header moves at 1/1.7 of the finger's travel and refreshes only once pulled past 1.2
        // times its own height.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // Refresh waits for the finger to lift, and the header remains visible during the refresh.
        mPtrFrameLayout.setPullToRefresh(false);
        // Static flag, so it silences debug output for every PtrFrameLayout instance.
        PtrFrameLayout.DEBUG = false;
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        final MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(new int[]{getResources().getColor(R.color.v1_green)});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Padding of 15dp on top and 10dp below, converted to pixels for the device density.
        header.setPadding(0, DensityUtils.dp2px(getContext(), 15), 0, DensityUtils.dp2px(getContext(), 10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        // Keeps the refresh state for at least 500 ms even if loading ends sooner.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setHeaderView(header);
        // Registered as a UI handler so the header animates with pull progress and refresh state.
        mPtrFrameLayout.addPtrUIHandler(header);
        // Horizontal swipes are left to the children instead of starting a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void showEmpty() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(VISIBLE);
    }

    public void hideEmpty() {
        if (mEmptyView != null)
            mEmptyView.setVisibility(GONE);
    }

    /**
     * Notifies the adapter, then shows the empty view for an RvAdapterV1 with null or empty data
     * and hides it otherwise; other adapter types leave its visibility unchanged.
     */
    public void notifDataChanged() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            LoadMoreRecyclerView crv = mRecyclerView;
            View mEm = mEmptyView;
            if (crv != null && mEm != null && crv.getAdapter() != null) {
                if (crv.getAdapter() instanceof RvAdapterV1) {
                    List datas = ((RvAdapterV1) crv.getAdapter()).getDatas();
                    if (datas != null && datas.size() != 0) {
                        mEm.setVisibility(View.GONE);
                    } else {
                        mEm.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Does nothing for a null adapter; otherwise it sets the empty view's visibility immediately
     * from the adapter's current data.
     */
    public void setAdapter(RvAdapterV1 adapter) {
        LoadMoreRecyclerView crv = mRecyclerView;
        if (crv != null && adapter != null) {
            crv.setAdapter(adapter);
            List datas = adapter.getDatas();

            if (mEmptyView != null) {
                if (datas != null && datas.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                    LogUtils.e(1);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    LogUtils.e(1);
                }
            }


        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView == null ? null : mRecyclerView.getAdapter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            super.onDraw(canvas);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {

        if (mRecyclerView != null)
            mRecyclerView.setLayoutManager(manager);
    }


    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {


        if (mRecyclerView != null)
            mRecyclerView.addItemDecoration(decoration);
    }
}
