/*
 * Shows every product category in a five-column grid with pull-to-refresh. initStage first
 * displays the category list cached in DrawApp. A refresh asks OpenCenter for page 1, tagged with
 * this class's simple name. dealEvent takes a MainEvent carrying that tag, merges its items into
 * mDatas and calls updateList. Load-more is turned off, so page 1 is the only request made from
 * here.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopCataAdapter;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类
 */
public class ShopCataListFrag extends BaseFragV2  {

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


    public static ShopCataListFrag newInstance() {
        Bundle args = new Bundle();
        ShopCataListFrag fragment = new ShopCataListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mPage holds the page index of the last successful result and is passed to notifyStatus.
     * mDatas is the list the adapter shows.
     */
    private int mPage = 1;
    private List mDatas = new ArrayList();
    private ShopCataAdapter mAdapter = null;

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
    public void initStage() {
        setupTbA(R.mipmap.arrow_left, "全部分类");
        initEv(swipeTarget, R.mipmap.no_msg, R.string.no_event);
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        },ButterKnife.findById(rootV,R.id.iv_left));

        // Only pull-to-refresh is enabled; with load-more off, scrolling to the end never asks for
        // another page.
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(false);

        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The tag string is what dealEvent matches with BusUtils.tagEquals, so results
                // requested under a different tag are ignored here.
                OpenCenter.loadShopCatas(1,ShopCataListFrag.class.getSimpleName());
                autoCloseLoad(stlMain);
            }
        });


        //先显示缓存的分类数据
        List catas = DrawApp.get().catas;
        // mDatas now refers to the same list object as DrawApp's cache. Until a page-1 result
        // replaces it, appends in dealEvent also change that cache.
        this.mDatas = catas;
        updateList(catas);



    }


    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -12001:
                if (BusUtils.tagEquals(event, ShopCataListFrag.class.getSimpleName())) {
                    // Both spinners are stopped for every tagged event, whatever its outcome.
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);


                    if (event.isSuccess() || event.isEnd()) {
                        if (event.isSuccess()) {
                            // Example: a successful event with index 1 and eight items replaces
                            // mDatas with a new list of those eight. Index 2 would append them to
                            // the current list, and index 0 adds nothing but still redraws.
                            if (event.index > 0) {
                                mPage = event.index;
                                if (mPage == 1) {
                                    mDatas = new ArrayList();
                                }
                                mDatas.addAll(event.items);
                            }
                        }
                    } else {
                        // Reached only when the event is neither a success nor the end. The toast
                        // is shown, and break skips updateList, so the current list stays on
                        // screen.
                        if (event.isEnd()) {
                            SMsg.showToast("");
                        } else {
                            SMsg.showToast(event.message);
                        }
                        break;
                    }

                    updateList(mDatas);
                }
                break;
        }
    }



    //更新列表
    public void updateList(List<Ntc> ntcs) {
        // The first call builds the five-column GridLayoutManager, separator decoration and
        // adapter. Later calls only swap data, which keeps the separator from being added again.
        if (rvMain.getAdapter() == null) {
            int spanCount = 5; // 5列

            GridLayoutManager glm = new GridLayoutManager(getActivity(),spanCount);
            rvMain.setLayoutManager(glm);
            //添加分隔符
            rvMain.addItemDecoration(RvDHelper.createColoredSeparatedDecoration(getActivity(), false,false));
            mAdapter = new ShopCataAdapter();
            mAdapter.showAll=true;
            mAdapter.setDatas(mDatas);
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
        // Runs on every update, including the initial cached one, so swipeTarget is refreshed from
        // mPage and mDatas each time.
        notifyStatus(mPage, mDatas, swipeTarget);
    }


    //订阅公共事件
    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }



}
