/*
 * Shows a paged list of events inside a swipe-to-load layout. initStage wires pull-to-refresh to a
 * page-1 request and load-more to the page after mPage, then requests mPage at start.
 * OpenCenter.loadEvents answers later with a MainEvent, which reaches dealEvent through
 * onEventMainThread and the base class's dealOnEvent. dealEvent is the only place that moves mPage
 * and grows or resets mDatas, using the page number carried in event.index, and it then calls
 * updateList to redraw.
 */
package com.quavinex.jjrzj.ui.actvt.event;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.entity.OfficePageInfo;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class EventListFrag extends BaseFragV2 {

    public OfficePageInfo mOfficePageInfo = null;
    /**
     * Holds the last page taken from a response, starting at 1; sending a request alone never
     * changes it.
     */
    private int mPage = 1;
    /**
     * Raw list of every item appended so far. It is swapped for a new empty list when page 1 comes
     * back, so the adapter must be handed it again.
     */
    private List mDatas = new ArrayList();
    private EventAdapter mAdapter = null;

    public static EventListFrag newInstance() {
        Bundle args = new Bundle();
        EventListFrag f = new EventListFrag();
        f.setArguments(args);
        return f;
    }


    @Override
    public void setToolbar() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void initStage() {
        initEv(swipeTarget, R.mipmap.no_msg, R.string.no_event);
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                OpenCenter.loadEvents(1);
                autoCloseLoad(stlMain);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 loaded, mPage is 2 and this asks for page 3; pulling
                // again before that answer arrives asks for page 3 again.
                OpenCenter.loadEvents( mPage + 1);
                autoCloseLoad(stlMain);
            }
        });
        //默认下拉刷新
        OpenCenter.loadEvents( mPage);
    }

    public void updateList(List<Ntc> list) {
        // The first call sets up the layout manager, the separator and the adapter; later calls
        // only hand over the current list, so the decoration is added once.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createColoredSeparatedDecoration(getActivity(), false, false));
            mAdapter = new EventAdapter();
            mAdapter.setDatas(mDatas);
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
        notifyStatus(mPage, mDatas, swipeTarget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -30001:
                // Both spinners are stopped before the result is examined, so they stop on success
                // and failure alike.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    if (event.isSuccess()) {
                        if (event.index > 0) {
                            mPage = event.index;
                            // Example: index 1 replaces the list with a new one before appending,
                            // so a refresh drops the old rows, while index 3 appends to pages 1
                            // and 2. An index of 0 or less appends nothing but still redraws.
                            if (mPage == 1) {
                                mDatas = new ArrayList<>();
                            }
                            mDatas.addAll(event.items);
                        }
                    }
                    updateList(mDatas);
                } else {
                    // Failures split on isEnd: an end result is judged by its page number, and any
                    // other failure only shows event.message and leaves the list and mPage as they
                    // were.
                    if (event.isEnd()) {
                        int loadPage = event.index;
                        if (loadPage > 0) {
                            // An end result for page 1 means there are no events, whatever page
                            // was shown before. Any other page means nothing more to load.
                            if (loadPage == mPage || loadPage == 1) {
                                LogUtils.e("test-loadpage" + " == " + "mPage," + loadPage + "->" + mPage);
                                  if(loadPage==1){
                                        mPage = 1;
                                        mDatas = new ArrayList<>();
                                        SMsg.showToast("没有相关活动");
                                    }

                            } else {
                                // Reached when the end result is for a page other than 1 and other
                                // than mPage, for example mPage 2 with page 3 requested.
                                SMsg.showToast("暂无更多");

                                LogUtils.e("test-loadpage" + " != " + "mPage," + loadPage + "->" + mPage);
                            }
                        }
                        SMsg.showToast("");
                        updateList(mDatas);
                    } else
                        SMsg.showToast(event.message);
                }
                break;

        }
    }

    /**
     * These fields are assigned by the injector's inject and cleared by its reset.
     */
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.googleProgress_header)
    GoogleCircleProgressView googleProgressHeader;
    @InjectView(R.id.googleProgress_footer)
    GoogleCircleProgressView googleProgressFooter;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

}
