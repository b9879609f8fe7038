/*
 * Shows the paged comments of one item, whose id comes from the hosting activity's "objid" extra.
 * initStage requests the first page, and pull-to-refresh or load-more request further pages.
 * Results come back as bus events on the main thread. dealEvent merges each page into mDatas, and
 * updateList pushes that list into the adapter. mPage moves only when a reply arrives, so it
 * records the last page received, not the last one asked for.
 */
package com.quavinex.jjrzj.ui.actvt.comment;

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
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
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

public class CommentListFrag extends BaseFragV2 {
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
     * Holds the last page merged into mDatas. Load-more asks for the page after it, so after a
     * failed request it asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Raw list handed to the adapter through setDatas. A page-1 reply swaps in a new list, which
     * is why updateList passes the list again on every call.
     */
    private List mDatas = new ArrayList();
    private long mHeadlineId = 0;
    private CommentAdapter mAdapter = null;

    public static CommentListFrag newInstance() {
        Bundle args = new Bundle();
        CommentListFrag fragment = new CommentListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initStage() {

        setupTbA(R.mipmap.arrow_left, "全部评论");
        initEv(swipeTarget, R.mipmap.no_msg, R.string.no_comment);
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));

        // An id of 0, including a missing extra, shows a toast and installs no listeners and
        // starts no load, so the list stays empty.
        mHeadlineId = getActivity().getIntent().getLongExtra("objid", 0);
        if (mHeadlineId == 0) {
            SMsg.showToast("获取页面信息失败");
        } else {
            stlMain.setRefreshEnabled(true);
            stlMain.setLoadMoreEnabled(true);
            //刷新和加载更多监听
            stlMain.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always asks for page 1, which dealEvent treats as a reset of the
                    // list.
                    OpenCenter.loadComments(1, mHeadlineId);
                    autoCloseLoad(stlMain);
                }
            });
            stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    OpenCenter.loadComments(mPage + 1, mHeadlineId);
                    autoCloseLoad(stlMain);
                }
            });
            OpenCenter.loadComments(mPage, mHeadlineId);
        }
    }

    public void updateList(List<Ntc> list) {
        // The adapter is null only on the first reply, when the layout manager, divider and
        // adapter are set up once. Adding the decoration on every call would stack dividers.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            // 加分割线
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));
            mAdapter = new CommentAdapter();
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
        return R.layout.tb_normal;
    }

    @Override
    public void setToolbar() {
    }

    @Override
    public void onEventMainThread(MainEvent ev) {
        dealOnEvent(ev);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code){
            case -20004:
                // Only replies tagged with this item's id are handled, so events for another
                // comment list are ignored. Both spinners stop whatever the outcome.
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess() || event.isEnd()){// 成功
                        // Items merge only on success with a positive index. For example, index 2
                        // with 10 items sets mPage to 2 and appends the 10 items, while index 1
                        // replaces the list first. A reply that only reports the end refreshes the
                        // view without adding items.
                        if (event.isSuccess() && event.index > 0) {
                            mPage = event.index;
                            if (mPage == 1) {
                                mDatas = new ArrayList();
                            }
                            mDatas.addAll(event.items);
                        }
                        updateList(mDatas);
                    } else if (event.isEnd()){
                        SMsg.showToast("");
                    } else {// 失败
                        SMsg.showToast(event.message);
                    }
                }
                break;
            default:
                break;
        }
    }
}
