/*
 * Shows a shop item list with pull-to-refresh and load-more, headed by ads and categories. Results
 * arrive as MainEvent codes handled in dealEvent rather than as return values. initStage wires the
 * swipe layout and starts a request chain: an ads reply leads to a category request, and a
 * category reply to an item request from page 1. Item pages update mPage and mDatas, then call
 * updateList. updateList builds the header from stored ads of adType, mCatas and a saved selected
 * id, and creates the adapter on its first call. The injected views must be bound before initStage
 * or updateList run.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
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
import com.quavinex.jjrzj.ui.actvt.shopcata.ShopItemAdapterV1;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemListFrag extends BaseFragV2 {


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
     * Last page index applied from an item event. Load-more asks for mPage + 1, so once page 3 has
     * arrived a pull-up requests page 4.
     */
    private int mPage = 1;
    /**
     * Items gathered across pages. When page 1 arrives, this is replaced with a new list rather
     * than cleared, and the current reference is handed to the adapter on every updateList.
     */
    private List mDatas = new ArrayList<>();
    /**
     * Categories from the latest successful category event. They are cleared and refilled in
     * place, so the header keeps pointing at this same list object.
     */
    private List mCatas = new ArrayList<>();
    /**
     * Created on the first updateList call, when the RecyclerView has no adapter yet.
     */
    private ShopItemAdapterV1 mAdapter = null;


    public ShopItemListFrag() {
    }


    private long myType;

    public static ShopItemListFrag newInstance() {
        Bundle args = new Bundle();
        ShopItemListFrag fragment = new ShopItemListFrag();
        // The arguments Bundle is empty, so adType keeps its default.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initStage() {
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        // A refresh restarts the whole chain from the ads request, while load-more asks only for
        // the next item page. Both call autoCloseLoad on the swipe layout right after the request.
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
                OpenCenter.loadActiveShopCatas(mPage + 1);
                autoCloseLoad(stlMain);
            }
        });


        updateHeadlineType();
        updateAd();
        // Starts the chain: the ads event (-10001) requests categories, and the category event
        // (-12001) requests items from page 1.
        OpenCenter.loadAdList(1, adType);

    }

    /**
     * Used as the ads request argument, as the tag matched on ads events, and as the filter for
     * stored ads in the header.
     */
    private int adType = 1;

    private void updateAd() {
    }

    private void updateHeadlineType() {
    }

    /**
     * The list argument is not read; the adapter always gets mDatas. The header is rebuilt on each
     * call from AdDao ads of adType and the category id saved under event_num, with an empty
     * default.
     */
    public void updateList(List<Ntc> list) {
        ShopItemHeaderData data = new ShopItemHeaderData();
        data.ads = new AdDao().queryByType(adType);
        data.cataList = mCatas;

        data.selectedCataId = (String) SpUtils.getValueAs("event_num", "");

        // The first setup adds the layout manager, separator decoration and adapter just once.
        // Adding the decoration on every call would stack extra separators.
        if (rvMain.getAdapter() == null) {
            mAdapter = new ShopItemAdapterV1();
            mAdapter.setItems(mDatas);
            mAdapter.setHeader(data);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvMain.setLayoutManager(layoutManager);
            rvMain.addItemDecoration(
                    RvDHelper.createColoredSeparatedDecoration(getActivity(), false, false));
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setItems(mDatas);
            mAdapter.setHeader(data);
            mAdapter.notifyDataSetChanged();
        }
        // Runs after both the first setup and the refresh path.
        notifyStatus();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_shopitem_list;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // a page of shop items was loaded
            case -12008:
                // Both indicators are stopped on every item event, success or not, so neither the
                // refresh nor the load-more spinner is left running.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    // Only positive indexes are applied; a successful event with index 0 or below
                    // changes nothing. Index 1 replaces the list, while index 3 appends its items
                    // and sets mPage to 3.
                    if (event.index > 0) {
                        if (event.isSuccess()) {
                            mPage = event.index;
                            if (mPage == 1) {
                                this.mDatas = new ArrayList<>();
                            }
                            mDatas.addAll(event.items);
                        }
                        updateList(mDatas);
                    }
                    break;
                } else {
                    // An end reply on page 1 means no items at all, whatever page the list had
                    // reached, so the list is emptied; an end on the current later page shows
                    // nothing, and any other index shows the no-more message.
                    if (event.isEnd()) {

                        // With mPage 3, for example: an end on page 3 keeps the list, and an end
                        // on page 1 empties it and resets mPage to 1. An end on page 5 shows the
                        // no-more message. In each case updateList then redraws.
                        int num = event.index;
                        if (num > 0) {
                            if (num == mPage || num == 1) {
                                LogUtils.e("test-loadpage == mPage," + num + "->" + mPage);
                                if (num == 1) {
                                    mPage = 1;
                                    this.mDatas = new ArrayList<>();
                                    SMsg.showToast("没有相关商品");
                                }
                            } else {
                                SMsg.showToast("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + num + "->" + mPage);
                            }
                        }
                        SMsg.showToast("");
                        updateList(mDatas);
                    } else {
                        // A failure that is not an end keeps the list as it is and only refreshes
                        // the view state.
                        SMsg.showToast(event.message);
                        notifyStatus();
                    }
                    break;
                }
            // categories were loaded, then the item list follows
            case -12001:
                // Category events are handled only when tagged with this class's simple name, the
                // tag this fragment passes when it requests them.
                if (BusUtils.tagEquals(event, ShopItemListFrag.class.getSimpleName())) {
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess()) {
                        // Categories are replaced only on success with a positive index; otherwise
                        // the previous categories stay in the header.
                        if (event.index > 0) {
                            updateHeadlineType();
                            mCatas.clear();
                            mCatas.addAll(event.items);
                        }
                    } else {
                        if (event.isEnd()) {
                            SMsg.showToast("");
                        } else {
                            SMsg.showToast(event.message);
                        }
                    }
                    // Items are requested whether or not the categories loaded, always from page
                    // 1, so a refresh after load-more replaces the list.
                    OpenCenter.loadActiveShopCatas(1);
                }

                break;
            // ads were loaded, then the categories follow
            case -10001:
                // Ads events are matched by adType, not a name tag. Their items are not read here,
                // because updateList reads ads of this type from AdDao instead.
                if (BusUtils.tagEquals(event, adType)) {
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);
                    if (event.isSuccess()) {
                        if (event.index > 0) {
                        }
                    } else {
                        if (event.isEnd()) {
                            SMsg.showToast("");
                        } else {
                            SMsg.showToast(event.message);
                        }
                    }
                    // Categories are requested whatever the ads outcome, tagged so that only this
                    // fragment reacts to the reply.
                    OpenCenter.loadShopCatas(1, ShopItemListFrag.class.getSimpleName());
                }

                break;
        }
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }


    /**
     * Changes the view state only while mPage is 1, and then shows the content state whether or
     * not there are items.
     */
    public void notifyStatus() {

        if (mPage == 1) {
            if (RvHelper.size(mDatas) > 0) {
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }
    }


}
