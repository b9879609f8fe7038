/*
 * A fragment listing the shop items of one category, which it reads from the hosting activity's
 * intent, in a two-column grid with pull-to-refresh and load-more. initStage sets up the toolbar,
 * empty view and swipe listeners and requests the first page through OpenCenter. Results come back
 * as MainEvent objects with code -12004. dealEvent turns these into changes to mPage and mDatas,
 * then updateList and notifyStatus redraw the list and its state view.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.lszs.teacher.data.entity.OfficePageInfo;
import com.sollatro.lszs.teacher.data.table.Ntc;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemListByCataFrag   extends BaseFragV2 {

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

    public OfficePageInfo mOfficePageInfo=null;
    /**
     * Page most recently reported as loaded; load-more asks for the page after it.
     */
    private int mPage=1;
    /**
     * Items accumulated across pages. It is replaced by a new list when page 1 arrives, which is
     * why updateList passes it to the adapter again on every call.
     */
    private List mDatas=new ArrayList<>();
    private ShopItemByCataAdapter mAdapter=null;
    private ShopCata mShopCata;



    public static ShopItemListByCataFrag newInstance() {
        Bundle args = new Bundle();
        ShopItemListByCataFrag fragment = new ShopItemListByCataFrag();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initStage() {

        // A missing "obj" extra shows a toast and skips all list setup, so no data is ever
        // requested.
        mShopCata = (ShopCata)getActivity().getIntent().getSerializableExtra("obj");
        if(mShopCata==null){
           SMsg.showToast("获取页面信息失败");

        }else{
            initEv(swipeTarget, R.mipmap.no_shopitem, R.string.no_shopitem);
            setupTbA(R.mipmap.arrow_left, mShopCata.name);

            rvMain.setPadding(0,0,0,0);

            BindHelper.bindSingleClick(v -> {
                        getActivity().finish();
                    }
                    , ButterKnife.findById(rootV, R.id.iv_left));

            stlMain.setRefreshEnabled(true);
            stlMain.setLoadMoreEnabled(true);

            // Refresh always asks for page 1; mPage is left alone until the result event reports
            // which page loaded.
            stlMain.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 初始化第一页
                    OpenCenter.loadShopItemsAlt(1,mShopCata.id);
                    autoCloseLoad(stlMain);
                }
            });

            stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    OpenCenter.loadShopItemsAlt(mPage+1,mShopCata.id);
                    autoCloseLoad(stlMain);
                }
            });


            // The first load uses mPage, which is 1 for a new fragment.
            OpenCenter.loadShopItemsAlt(mPage,mShopCata.id);
        }
    }

    /**
     * 更新列表
     */
    public void updateList(List<Ntc> list) {
        // The adapter, two-column grid manager and spacing decoration are attached only on the
        // first call, so the decoration is never added twice.
        if(rvMain.getAdapter()==null) {
            mAdapter = new ShopItemByCataAdapter();
            mAdapter.setDatas(mDatas);
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
            rvMain.setLayoutManager(glm);
            rvMain.addItemDecoration(new ShopItemByCataId(DensityUtils.dp2px(getActivity(), 2.0F)));
            rvMain.setAdapter(mAdapter);
        }else{
            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
        }


        notifyStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list_v2;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -12004:

                    // Both indicators stop before the outcome is checked, so neither keeps
                    // spinning after a success or a failure.
                    stlMain.setRefreshing(false);
                    stlMain.setLoadingMore(false);

                if (event.isSuccess()) {

                    // event.index is the page the result belongs to. For example, with mPage 2, a
                    // load-more result with index 3 sets mPage to 3 and appends its items. A
                    // refresh result with index 1 resets mDatas before adding its items.
                    int loadPage= event.index;
                    if(loadPage>0) {
                        mPage = loadPage;
                        if (mPage == 1) {
                            mDatas=new ArrayList<>();
                        }
                        mDatas.addAll(event.items);
                        updateList(mDatas);
                    }

                } else {
                    if(event.isEnd()) { // 当后台没有更多数据时
                        int loadPage = event.index;
                        if(loadPage>0) {
                            // An end result for the current page means the category has no items
                            // when that page is 1, so the list is emptied. An end result for any
                            // other page only reports that there is no more.
                            if (loadPage == mPage) {
                                LogUtils.e("test-loadpage == mPage,"+loadPage+"->"+mPage);
                                if (mPage == 1) {
                                    mDatas=new ArrayList<>();
                                    SMsg.showToast("没有相关商品");
                                }
                            }else{
                                SMsg.showToast("暂无更多");
                                LogUtils.e("test-loadpage != mPage,"+loadPage+"->"+mPage);
                            }
                        }
                        SMsg.showToast("");
                        updateList(mDatas);
                    }else if(event.isEnd()){
                        SMsg.showToast("");
                        notifyStatus();
                    }else{
                        // Any other failure shows the event's message and refreshes the state view
                        // without touching the list.
                        SMsg.showToast(event.message);
                        notifyStatus();
                    }


                }

                break;
            default:
                break;
        }
    }



    @Override
    public void setToolbar() {

    }

    /**
     * 处理事件
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    public void notifyStatus() {

        notifyStatus(mPage,mDatas,swipeTarget);


    }


}
