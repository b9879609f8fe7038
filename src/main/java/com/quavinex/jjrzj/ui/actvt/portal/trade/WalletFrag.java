/*
 * Shows the trade list as a paged list with pull-to-refresh and load-more. initStage sets up the
 * toolbar and swipe listeners and asks OpenCenter.loadTrades for the first page. Results come back
 * as MainEvent objects through onEventMainThread. dealEvent merges each page into mDatas and
 * redraws through updateList. mPage holds the last page that loaded, so load-more asks for mPage +
 * 1 and refresh asks for page 1.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ResUtils;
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

public class WalletFrag extends BaseFragV2 {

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

    /**
     * Created by the first updateList call, so it stays null until a list result arrives; the
     * -13004 case checks for that.
     */
    private TradeAdapter mAdapter;

    /**
     * Page of the last successful load. It starts at 1 so that initStage requests page 1.
     */
    private int mPage = 1;
    /**
     * Starts null. A page-1 result, or the first page that loads at all, replaces it with a fresh
     * list, and later pages append to it.
     */
    private List mDatas;


    public WalletFrag() {
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {

        switch (event.code) {

            // trade list loaded
            case -11007:

                // Both spinners stop on every result, since the reply may answer either a refresh
                // or a load-more.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);

                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                if (event.isSuccess() || event.isEnd()) {
                    // index is the page this reply belongs to. For example, after page 1 a
                    // load-more reply with index 2 sets mPage to 2 and appends to the page-1
                    // items, while a refresh reply with index 1 starts a new list.
                    if (event.isSuccess() && event.index > 0) {
                        mPage = event.index;
                        if (mPage == 1 || mDatas == null)
                            mDatas = new ArrayList();
                        mDatas.addAll(event.items);
                    }
                    // Also runs on an end result, which redraws the list with the data it already
                    // had; mDatas can still be null here if no page has loaded.
                    updateList(mDatas);
                } else {
                    if (event.isEnd()) {
                        SMsg.showToast("");
                    } else
                        SMsg.showToast(event.message);
                }
                break;
            // a trade changed, reload the first page
            case -50013:
                // Reloads from page 1, so the -11007 reply then replaces mDatas instead of
                // appending to it.
                OpenCenter.loadTrades(1);
                break;
            // the user reloaded: the header redraws its balance
            case -13004:
                // mAdapter is null until the first list result, so an earlier event is ignored.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * Passes mDatas to the adapter. The first call sets up the layout manager, the divider and the
     * TradeAdapter. Later calls reuse that adapter, so the divider is added only once.
     */
    public void updateList(List<Ntc> ntcs) {
        if (rvMain.getAdapter() == null) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            rvMain.setLayoutManager(linearLayoutManager);
            rvMain.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));

            mAdapter = new TradeAdapter();

            mAdapter.setHeader("");
            mAdapter.setItems(mDatas);


            rvMain.setAdapter(mAdapter);
        } else {


            mAdapter.setHeader("");
            mAdapter.setItems(mDatas);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initStage() {


        setupTbA(R.mipmap.arrow_left, "我的钱包");

        // Adds v2_space of bottom padding below the last row.
        rvMain.setPadding(0, 0, 0, ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));


        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));


        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);

        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                OpenCenter.loadTrades(1);
            }
        });

        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded. mPage moves only when that
                // reply succeeds, so a failed load-more asks for the same page again.
                OpenCenter.loadTrades(mPage + 1);
            }
        });

        // mPage is still 1 on a fresh fragment, so this requests the first page.
        OpenCenter.loadTrades(mPage);

    }

    @Override
    public void setToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_simple_list_v2;
    }


    @Override
    public int getToolbarId() {
        // Returns a layout resource for the toolbar, not a view id.
        return R.layout.tb_normal;
    }


}
