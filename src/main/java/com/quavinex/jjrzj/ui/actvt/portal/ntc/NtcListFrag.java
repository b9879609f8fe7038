/*
 * Shows a paged list of notices with pull-to-refresh and load-more. initStage sets up the empty
 * view, toolbar and swipe listeners, then requests the current page through
 * OpenCenter.loadSystemNtcs. Its results come back as a MainEvent with code -90001. dealEvent
 * stops the spinners, merges that page's items into mDatas and calls updateList. updateList builds
 * the adapter on first use and afterwards only refreshes it. It then passes the page, the data and
 * the state view to notifyStatus.
 */
package com.quavinex.jjrzj.ui.actvt.portal.ntc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.entity.OfficePageInfo;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class NtcListFrag extends BaseFragV2 {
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
    public OfficePageInfo mOfficePageInfo = null;
    /**
     * Last page number confirmed by a successful result. Load-more asks for mPage + 1 and refresh
     * asks for 1.
     */
    private int mPage = 1;
    /**
     * Items gathered across pages. It is replaced with a fresh list when page 1 arrives, so a
     * refresh drops the pages loaded before it.
     */
    private List mDatas = new ArrayList();
    /**
     * Created lazily by the first updateList call.
     */
    private NtcAdapter mAdapter = null;

    public static NtcListFrag newInstance() {
        Bundle args = new Bundle();
        NtcListFrag fragment = new NtcListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }


    @Override
    public void setToolbar() {

    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // result of OpenCenter.loadSystemNtcs
            case -90001:
                // Whatever the outcome, both spinners stop and the state view returns to content
                // before the result is examined.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Success and end of data both redraw the list. Only a success with a positive
                // index moves mPage and adds items. For example, index 3 sets mPage to 3 and
                // appends, while index 1 empties mDatas first.
                if (event.isSuccess() || event.isEnd()) {
                    if (event.isSuccess() && event.index > 0) {
                        mPage = event.index;
                        if (mPage == 1) {
                            mDatas = new ArrayList();
                        }
                        mDatas.addAll(event.items);
                    }
                    updateList(mDatas);
                } else if (event.isEnd()) {
                    SMsg.showToast("");
                } else {
                    // Any other failure shows the event's own message.
                    SMsg.showToast(event.message);
                }
            default:
                break;
        }
    }

    @Override
    public void initStage() {
        initEv(swipeTarget, R.mipmap.no_msg, R.string.no_msg);
        setupTbA(R.mipmap.arrow_left, "消息");
        // Adds a bottom padding of v2_space below the last row.
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));
        // The toolbar's left icon closes the hosting activity.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));

        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always requests page 1, so the result resets mDatas in dealEvent.
                OpenCenter.loadSystemNtcs(1);
                autoCloseLoad(stlMain);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last confirmed one; for example, mPage 2 requests 3.
                // mPage only advances when that result succeeds, so a failed load asks for the
                // same page again.
                OpenCenter.loadSystemNtcs(mPage + 1);
                autoCloseLoad(stlMain);
            }
        });
        // On a fresh fragment mPage is 1, so the first request is page 1.
        OpenCenter.loadSystemNtcs(mPage);
    }


    /**
     * Displays mDatas whatever list is passed in; the shown callers pass mDatas itself.
     */
    public void updateList(List<Ntc> items) {
        // The first call attaches a linear layout manager, a separator decoration and the adapter.
        // Later calls reuse the adapter and redraw every row.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createColoredSeparatedDecoration(getActivity(), false, false));
            mAdapter = new NtcAdapter();
            mAdapter.setDatas(mDatas);
            rvMain.setAdapter(mAdapter);
        } else {
            // setDatas runs again because a page-1 result swaps mDatas for a new list, which the
            // adapter would not otherwise see.
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
        notifyStatus();
    }

    public void notifyStatus() {
        notifyStatus(mPage, mDatas, swipeTarget);
    }
}
