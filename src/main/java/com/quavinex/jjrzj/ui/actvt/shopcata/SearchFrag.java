/*
 * Searches shop items, either by typed text or by a picked category, and shows the results in a
 * two-column paged grid. The fragment keeps one current query: a category when isCata is set with
 * mShopCata, or otherwise the text in etMid. Refresh reloads page 1 of that query, and load-more
 * asks for mPage + 1 of it. Requests go out through OpenCenter and come back as MainEvent objects
 * to dealEvent, which merges each page into mDatas and calls updateList. The category tags sit in
 * the empty-state view of swipeTarget.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemByCataAdapter;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemByCataId;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class SearchFrag extends BaseFragV2 {

    @InjectView(R.id.googleProgress_header)
    GoogleCircleProgressView googleProgressHeader;
    @InjectView(R.id.googleProgress_footer)
    GoogleCircleProgressView googleProgressFooter;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;


    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.et_mid)
    EditText etMid;

    /**
     * Page of the last successful result. It is set from the reply's index, not when a request is
     * sent.
     */
    private int mPage = 1;
    /**
     * Never null: it starts empty and is only ever replaced by new lists.
     */
    private List mDatas = new ArrayList();

    public SearchFrag() {
        super();
    }


    /**
     * The Bundle is empty; nothing is passed in.
     */
    public static SearchFrag newInstance() {
        Bundle args = new Bundle();
        SearchFrag fragment = new SearchFrag();
        fragment.setArguments(args);

        return fragment;
    }

    private ShopItemByCataAdapter mAdapter = null;
    /**
     * Selects the query mode: true for a category picked from the tags, false for text from etMid.
     */
    private boolean isCata = false;
    /**
     * Category of the current query. It is reset to null when a text search starts.
     */
    private ShopCata mShopCata = null;

    @Override
    public void initStage() {

        setupTbA(R.mipmap.arrow_left, "搜索", "搜索");

        // Inflated with swipeTarget as parent for its layout params but not attached; it is handed
        // to swipeTarget below.
        LinearLayout evLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ev_search, swipeTarget, false);
        SearchEvHolder evHolder = new SearchEvHolder(evLayout);

        // Tags are filled once here from DrawApp.get().catas, and the adapter keeps its own copy.
        evHolder.render(DrawApp.get().catas);

        evHolder.ftlSearch.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (RvHelper.size(selectedList) > 0 && RvHelper.size(DrawApp.get().catas) > 0) {
                    // selectedList holds positions in the tag layout. These match indexes in
                    // DrawApp.get().catas because the tags were built from that list, and in
                    // single-choice mode the first entry is the picked tag.
                    ShopCata cata = ArrayUtils.getSafely(DrawApp.get().catas, selectedList.get(0));
                    LogUtils.e(cata);
                    FormUtils.getText(etMid);
                    // A null category leaves the current query unchanged.
                    if (cata != null) {
                        isCata = true;
                        mShopCata = cata;
                        // Switches the query to this category and starts at page 1, so the reply
                        // replaces mDatas.
                        OpenCenter.loadShopItemsForCata(1, cata);
                    }
                }
                LogUtils.e(selectedList);
            }
        });

        swipeTarget.setViewForState(evLayout, MultiStateView.VIEW_STATE_EMPTY);


        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));


        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));


        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);

        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues whichever query is current. With no category, or with empty text, no
                // request is sent.
                if (isCata) {
                    if (mShopCata != null)
                        OpenCenter.loadShopItemsForCata(mPage + 1, mShopCata);
                } else {
                    String q = FormUtils.getText(etMid);
                    if (!TextUtils.isEmpty(q))
                        OpenCenter.searchShopItems(mPage + 1, q);
                }

            }
        });


        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String q = FormUtils.getText(etMid);
                if (!TextUtils.isEmpty(q)) {
                    // A text search leaves category mode, so later refresh and load-more calls use
                    // the typed text.
                    isCata = false;
                    mShopCata = null;
                    OpenCenter.searchShopItems(1, q);
                }
            }
        }, ButterKnife.findById(rootV, R.id.tv_right));


        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isCata) {
                    if (mShopCata != null)
                        OpenCenter.loadShopItemsForCata(1, mShopCata);
                } else {
                    String q = FormUtils.getText(etMid);
                    if (!TextUtils.isEmpty(q))
                        OpenCenter.searchShopItems(1, q);
                }
            }
        });

        // Builds the grid and adapter before any result arrives, while mDatas is still empty.
        updateList(null);

        etMid.requestFocus();

        // Opens the keyboard on etMid so typing can start at once.
        SoftUtils.showSoftInput(etMid, getActivity());

    }


    @Override
    public void setToolbar() {

    }


    /**
     * First passes mPage, mDatas and swipeTarget to notifyStatus of BaseFragV2, then shows mDatas
     * in the grid. The first call creates the adapter, a two-column grid and a 2dp item spacing
     * converted to pixels. Later calls only hand over the list and notify, so the spacing
     * decoration is added once.
     */
    public void updateList(List<Ntc> ntcs) {

        notifyStatus(mPage, mDatas, swipeTarget);

        if (rvMain.getAdapter() == null) {

            mAdapter = new ShopItemByCataAdapter();
            mAdapter.setDatas(mDatas);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            rvMain.setLayoutManager(gridLayoutManager);
            rvMain.addItemDecoration(new ShopItemByCataId(DensityUtils.dp2px(getActivity(), 2f)));
            rvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list;
    }


    @Override
    public int getToolbarId() {
        return R.layout.tb_search;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {

            // search results loaded
            case -12007:
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);

                if (event.isSuccess()) {
                    // index is the page of this reply. Page 1 starts a new list and later pages
                    // append; for example, page 2 after page 1 extends the same list.
                    if (event.index > 0) {
                        mPage = event.index;
                        if (mPage == 1)
                            mDatas = new ArrayList();
                        mDatas.addAll(event.items);
                        updateList(mDatas);
                    }

                    // Every success hides the keyboard, including one that carries no page index.
                    SoftUtils.hideSoftInput(etMid, getActivity());

                } else {

                    if (event.isEnd()) {

                        // An end with no page index skips the page checks and only redraws.
                        if (event.index > 0) {
                            // An end on the current page means page mPage itself came back empty;
                            // an end on page 1 means a new search, category pick or refresh found
                            // nothing, whatever page the earlier query had reached. A later page
                            // had nothing, which gets the no-more toast.
                            if (event.index == mPage || event.index == 1) {

                                LogUtils.e("test-loadpage == mPage," + event.index + "->" + mPage);
                                // Only a page-1 end clears the list. For example, with mPage 3, an
                                // end for page 1 resets mPage to 1, empties mDatas and shows the
                                // not-found toast, while an end for page 3 only logs.
                                if (event.index == 1) {
                                    mPage = 1;
                                    mDatas = new ArrayList();
                                    SMsg.showToast("没有搜索到相关商品");
                                }
                            } else {
                                // With mPage 3, an end for page 4 lands here, and mPage and mDatas
                                // keep the three pages already loaded.
                                SMsg.showToast("暂无更多");
                                LogUtils.e("test-loadpage != mPage," + event.index + "->" + mPage);
                            }
                        }

                        SMsg.showToast("");

                        // Redraws after every end, so notifyStatus sees the emptied list after a
                        // page-1 end.
                        updateList(mDatas);
                    } else
                        SMsg.showToast(event.message);
                }

                break;
            default:
                break;
        }
    }


}
