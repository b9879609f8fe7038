/*
 * A FrameLayout that inflates a pull-to-refresh frame, a RecyclerView and a ViewStub for an
 * empty-state view into itself. Each constructor runs initViews, which applies padding and the
 * empty layout id from XML attributes, inflates the empty view when an id is given, then
 * configures the refresh header. setAdapter and notifDataChanged then show the empty view when an
 * RvAdapterV1 reports no data and hide it otherwise. In the layout editor nothing is inflated, so
 * the fields stay null and the null checks turn the public methods into no-ops.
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

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.R;
import com.sollatro.im.common.adapter.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

/**
 * 带有空白提示的 rv框 。可以添加多个Separator
 */
public class BoxRv extends FrameLayout {

    /**
     * Public so callers can reach the list directly; null in edit mode or when initialization
     * failed.
     */
    public RecyclerView mRecyclerView;
    private ViewStub mEmpty;
    /**
     * Layout id from the emptyId attribute; 0 means no empty view is inflated.
     */
    private int mEmptyId;
    /**
     * Starts as the inflated stub content and can be replaced through setEmptyView; showEmpty,
     * hideEmpty and the data checks all act on the current value.
     */
    private View mEmptyView;

    public PtrFrameLayout mPtrFrameLayout;

    public BoxRv(Context context) {
        super(context);
        initViews(null);
    }

    public BoxRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public BoxRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        if (!isInEditMode()) {
            // Any throwable from these steps is swallowed, so fields assigned after the failing
            // step stay null.
            try {
                // Null attrs, as from the one-argument constructor, yield defaults: zero padding
                // and no empty view.
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BoxRv);
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.widget_box_rv, this);
                mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_box_rv);
                try {
                    mEmptyId = a.getResourceId(R.styleable.BoxRv_emptyId, 0);
                    RecyclerView rv = mRecyclerView;
                    if (rv != null) {
                        // getDimension already returns pixels; the cast drops the fraction, so
                        // 10.7 becomes 10.
                        int pLeft = (int) (a.getDimension(R.styleable.BoxRv_pLeft, 0));
                        int pTop = (int) (a.getDimension(R.styleable.BoxRv_pTop, 0));
                        int pRight = (int) (a.getDimension(R.styleable.BoxRv_pRight, 0));
                        int pBottom = (int) (a.getDimension(R.styleable.BoxRv_pBottom, 0));
                        rv.setPadding(pLeft, pTop, pRight, pBottom);
                    }
                } finally {
                    // Recycled in finally so the TypedArray is released even when a read throws.
                    a.recycle();
                }


                mEmpty = (ViewStub) v.findViewById(R.id.ev_box_rv);
                mEmpty.setLayoutResource(mEmptyId);
                if (mEmptyId != 0) {
                    mEmptyView = mEmpty.inflate();
                    // ViewStub forwards setVisibility to the view it inflated, so the empty view
                    // starts hidden.
                    mEmpty.setVisibility(GONE);
                }
                setCustomSwipeToRefresh();

            } catch (Throwable e) {
            }
        }
    }


    /**
     * android-Ultra-Pull-To-Refresh
     */
    public void setCustomSwipeToRefresh() {
        // Looks the frame up in the layout inflated by initViews, which calls this only after
        // inflation.
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_box_rv);
        // Resistance 1.7 makes the header trail the finger; a ratio of 1.2 means the pull must
        // reach 1.2 header heights to refresh.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // Refresh starts on release rather than when the threshold is crossed, and the header
        // stays shown while refreshing.
        mPtrFrameLayout.setPullToRefresh(false);
        // DEBUG is static, so this turns logging off for every PtrFrameLayout.
        PtrFrameLayout.DEBUG = false;
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        final MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(new int[]{getResources().getColor(R.color.v1_green)});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 15dp above and 10dp below the spinner, converted to pixels for the current density.
        header.setPadding(0, DensityUtils.dp2px(getContext(), 15), 0, DensityUtils.dp2px(getContext(), 10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        // The refresh state lasts at least 500 ms even when loading finishes sooner.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setHeaderView(header);
        // As a UI handler the header follows pull progress and refresh state.
        mPtrFrameLayout.addPtrUIHandler(header);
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
     * After notifying the adapter, the empty view is toggled only for an RvAdapterV1; with any
     * other adapter it keeps its visibility. A null or empty list shows it.
     */
    public void notifDataChanged() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            RecyclerView crv = mRecyclerView;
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
     * A null adapter is ignored and the previous one stays; otherwise the empty view is toggled at
     * once.
     */
    public void setAdapter(RvAdapterV1 adapter) {
        RecyclerView crv = mRecyclerView;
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
