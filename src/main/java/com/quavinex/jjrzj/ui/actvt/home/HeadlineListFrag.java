/*
 * Shows headlines in a list under a row of headline-type tabs, with an ad header above the items.
 * initStage wires pull-to-refresh and load-more, builds the tabs from the stored types and
 * requests the ad list. Results return as MainEvents through dealEvent. An ad result (-10001)
 * rebuilds the tabs, redraws the list and requests page 1 of the selected type. A headline result
 * (-20002) replaces or extends the items by page number and redraws. mPage, mDatas and mTypeId are
 * shared by the listeners and the event handling, and the injected views must be bound before
 * initStage runs.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.im.common.listener.SimpleTabLayoutListener;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.dao.AdDao;
import com.quavinex.jjrzj.data.dao.HeadlineTypeDao;
import com.quavinex.jjrzj.data.table.HeadlineType;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条列表
 */
public class HeadlineListFrag extends BaseFragV2 {

    /**
     * Filled by the generated view injector and set back to null by its reset.
     */
    @InjectView(R.id.tbl_main)
    TabLayout tblMain;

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

    /**
     * Page number of the last headline result that returned items; load-more asks for the page
     * after it.
     */
    private int mPage = 1;
    /**
     * Accumulated headlines handed to the adapter; page 1 replaces the list and later pages append
     * to it.
     */
    private List mDatas = new ArrayList();

    /**
     * Created on the first updateList call and reused afterwards.
     */
    private HeadlineAdapter mAdapter = null;

    /**
     * 0 means no type chosen yet, and then the first tab is selected when the tabs are built.
     */
    private long mTypeId = 0;

    /**
     * Puts no arguments; the fragment reads nothing from its bundle.
     */
    public static HeadlineListFrag newInstance() {
        Bundle args = new Bundle();

        HeadlineListFrag mFrag = new HeadlineListFrag();
        mFrag.setArguments(args);
        return mFrag;
    }

    @Override
    public void initStage() {
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        // Refresh reloads the ads, not the headlines; the ad result (-10001) then reloads page 1
        // of headlines.
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                OpenCenter.loadAdList(1, adType);
                autoCloseLoad(stlMain);
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 has arrived, this requests page 3 of the selected type.
                OpenCenter.loadHeadlines( mPage + 1,mTypeId);
                autoCloseLoad(stlMain);
            }
        });
        // The tabs are built from stored types before the ad request goes out, so the first result
        // has a tab row to update.
        updateHeadlineType();
        updateAd();
        OpenCenter.loadAdList(1,adType);
    }

    /**
     * Used as the ad type in requests, as the tag that matches ad result events, and as the type
     * queried for the header ads.
     */
    private int adType = 3;

    private void updateAd() {

    }

    /**
     * Rebuilds the tab row from all stored headline types; with no stored types the existing tabs
     * and listener are kept.
     */
    private void updateHeadlineType(){
        HeadlineTypeDao mHeadlineTypeDao = new HeadlineTypeDao();
        final List<HeadlineType> types = mHeadlineTypeDao.queryAll();
        final int len = types.size();
        if (len < 1) {
            return;
        }
        // The listener is detached first, because addTab with selected set to true reports a
        // selection, which would otherwise fire a headline load for each rebuild.
        tblMain.setOnTabSelectedListener(null);
        tblMain.removeAllTabs();
        for (int index = 0; index < len; index++) {
            TabLayout.Tab mTab = tblMain.newTab();
            mTab.setText(types.get(index).name);
            mTab.setTag(types.get(index));
            // A failure adding one tab is logged, and the loop goes on to the next type.
            try {
                if (mTypeId != 0){
                    // Example: with mTypeId 7 and stored ids 3, 7, 9, the second tab is the one
                    // added as selected.
                    tblMain.addTab(mTab, types.get(index).id == mTypeId);
                }else {
                    tblMain.addTab(mTab, index == 0);
                }
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            tblMain.scrollTo(0, 0);
        }
        // Choosing a tab switches mTypeId and requests page 1 of that type.
        tblMain.setOnTabSelectedListener(new SimpleTabLayoutListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e("tab select" + tab.getPosition());
                int position = tab.getPosition();
                // types is the list captured when the tabs were built, so positions beyond it are
                // ignored.
                if (position < len) {
                    HeadlineType type = types.get(position);
                    mTypeId = type.id;
                    OpenCenter.loadHeadlines(1,mTypeId);
                }
            }
        });

    }

    @Override
    public void onEventMainThread(MainEvent mMainEvent) {
        dealOnEvent(mMainEvent);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -10001:
                // Only ad events whose tag matches adType are handled; others with this code are
                // ignored.
                if (BusUtils.tagEquals(event , adType)){
                    // Both spinners stop whatever the outcome.
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess()) {
                        // A successful ad load rebuilds the tabs, redraws the list with the new
                        // header and reloads headlines of mTypeId from page 1.
                        if (event.index > 0) {
                            updateHeadlineType();
                            updateList(null);
                            OpenCenter.loadHeadlines(1,mTypeId);
                        }
                    } else {
                        if (event.isEnd()) {
                            SMsg.showToast("");

                        } else {
                            SMsg.showToast(event.message);
                        }
                    }
                }
                break;
            case -20002:
                // Content state is shown before the outcome is checked, so an empty result still
                // leaves the content view.
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    if (event.index > 0) {
                        // event.index is the page that came back: page 1 discards the old items,
                        // page 2 adds to them.
                        mPage = event.index;
                        if (mPage == 1) {
                            mDatas = new ArrayList();
                        }
                        final List list = event.items;
                        mDatas.addAll(list);
                        updateList(mDatas);
                    }
                } else {
                    if (event.isEnd()) {
                        final int loadpage = event.index;
                        // At the end, mPage still holds the last page that returned data. loadpage
                        // 1 means no headlines at all, whatever mPage is (another type or a refresh
                        // may have left it higher). loadpage 3 with mPage 2 means there are no more.
                        if (loadpage > 0) {
                            if (loadpage == mPage || loadpage == 1) {
                                //数据为空的时候
                                LogUtils.e("test-loadpage == mPage," + loadpage + "->" + mPage);
                                if (loadpage == 1){
                                    mPage = 1;
                                    mDatas = new ArrayList();
                                    SMsg.showToast("没有相关头条");
                                }
                            } else {
                                SMsg.showToast("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + loadpage + "->" + mPage);
                            }
                        }
                        SMsg.showToast("");
                        // Redraws even at the end, so a list emptied by a page-1 end shows as
                        // empty.
                        updateList( mDatas);
                    } else {
                        // Other failures show the event's message and leave the list unchanged.
                        SMsg.showToast(event.message);
                    }
                }
                break;
        }
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_headline_list;
    }

    /**
     * The list argument is not read: the adapter always gets mDatas, which is why updateList(null)
     * works. The header is rebuilt on each call from the stored ads of adType and the saved
     * "event_num" value.
     */
    public void updateList(List<Ntc> list) {
        HeadlineHeaderData mHeaderData = new HeadlineHeaderData();
        AdDao mAdDao = new AdDao();
        mHeaderData.ads = mAdDao.queryByType(adType);
        String eventNum = (String) SpUtils.getValueAs("event_num", "");
        mHeaderData.placeholder = eventNum;
        // Layout manager, divider and adapter are set up only while no adapter exists, so repeated
        // calls don't stack dividers.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.setHasFixedSize(false);
            rvMain.addItemDecoration(RvDHelper.createColoredSeparatedDecoration(getActivity(),false,false));
            mAdapter = new HeadlineAdapter();
            mAdapter.setItems(mDatas);
            mAdapter.setHeader(mHeaderData);
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(mDatas);
            mAdapter.setHeader(mHeaderData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the current page, items and state view to the base class's overload.
     */
    public void notifyStatus(){
        notifyStatus(mPage , mDatas , swipeTarget);
    }
}
