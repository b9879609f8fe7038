/*
 * Lists orders page by page and runs their payment. Requests go to OpenCenter, and replies come
 * back as MainEvent codes in dealEvent: -11004 carries a page, which is merged into mDatas and
 * shown by updateList; -11005 answers a cancel; -11006 answers a pay request. A row's pay tap
 * opens a bottom sheet whose button pays at once or, for channels 7 and 5, first asks for a number
 * in another activity. onActivityResult completes that path and reads the payment outcome under
 * request code 1010. dialog and payDialogHolder exist only after the first pay tap.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.table.Collect;
import com.quavinex.jjrzj.data.table.Order;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.web.StrongBottomSheetDialog;
import com.kennyc.view.MultiStateView;
import com.lkp.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 订单列表
 * </pre>
 */
public class OrderListFrag extends BaseFragV2 {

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
     * Created by the first updateList call, while the list has no adapter; later calls only
     * replace its data.
     */
    private OrderAdapter mAdapter;
    private Order mOrder;
    private StrongBottomSheetDialog dialog;

    private PayDialogHolder payDialogHolder;

    /**
     * Last page loaded, starting at 1. Each successful page reply sets it from event.index, and
     * load more asks for the page after it.
     */
    private int mPage = 1;
    /**
     * Orders gathered over all loaded pages. It is replaced by a new list when page 1 arrives, so
     * a refresh drops the old rows.
     */
    private List mDatas = new ArrayList<>();

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void initStage() {
        // Sets up the toolbar title, the empty-state image and text, the back button and the
        // list's bottom padding, then wires refresh and load more before asking for the first
        // page.
        setupTbA(R.mipmap.arrow_left, "特卖订单");
        initEv(swipeTarget, R.mipmap.no_order, R.string.no_order);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));
        rvMain.setPadding(0, 0, 0,
                ResUtils.getDimenPx(R.dimen.v2_space, getActivity()));

        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, and the reply for page 1 replaces mDatas.
                OpenCenter.loadOrders(1);
                autoCloseLoad(stlMain);
            }
        });

        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pages 1 and 2 loaded, this asks for page 3, whose items are
                // appended when the reply arrives.
                OpenCenter.loadOrders(mPage + 1);
                autoCloseLoad(stlMain);
            }
        });
        OpenCenter.loadOrders(mPage);
    }

    public void updateList(List<Collect> mInfos) {
        // The first call installs the layout manager, the separator decoration and the adapter
        // with its pay listener; later calls hand mDatas to the adapter again and redraw. Either
        // way, notifyStatus then passes mPage, mDatas and swipeTarget to the base class.
        if (rvMain.getAdapter() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.addItemDecoration(RvDHelper.createColoredSeparatedDecoration(getActivity(), false, false));

            mAdapter = new OrderAdapter();
            mAdapter.orderListener = new OrderListener() {
                @Override
                public void onPay(final Order order) {
                    // The sheet and payDialogHolder are built on the first pay tap only; every tap
                    // fills them with its own order, kept in mOrder for the pay button.
                    mOrder = order;
                    if (dialog == null) {
                        dialog = new StrongBottomSheetDialog(getActivity(),
                                DensityUtils.dp2px(DrawApp.get(), 360f),
                                DensityUtils.dp2px(DrawApp.get(), 360f));

                        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.dg_pay, null);
                        payDialogHolder = new PayDialogHolder(sheetView);

                        BindHelper.bindSingleClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPro(true);

                                // Channels other than 7 and 5 pay at once with an empty number.
                                // Channels 7 and 5 first open the number code sheet; the order
                                // stays in mOrder for onActivityResult.
                                if (payDialogHolder.payChannel != 7
                                        && payDialogHolder.payChannel != 5) {
                                    // The amount sent is what the balance does not cover. With
                                    // paysum 5000 and balance 3000 it sends 2000; with a balance
                                    // at or above paysum it sends 0.
                                    OpenCenter.payOrder(mOrder.id,
                                            payDialogHolder.payChannel,
                                            payDialogHolder.mixChannel,
                                            UserUtils.getBalance() > mOrder.paysum ? 0L : mOrder.paysum - UserUtils.getBalance(), "");
                                } else {
                                    showPro(false);
                                    BottomSheetNumberCodeViewActivity.show(OrderListFrag.this, true);
                                }

                            }
                        }, payDialogHolder.btnMain);

                        dialog.setContentView(sheetView);
                    }
                    payDialogHolder.init(order);
                    dialog.show();
                }
            };
            mAdapter.setDatas(mDatas);
            rvMain.setAdapter(mAdapter);
        } else {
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
            // This code carries a page of orders. The loading indicators, and the progress a
            // payment left for this reload, stop whatever the outcome.
            case -11004:
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                showPro(false);
                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                // A failed reply that has not ended shows its message and leaves the list
                // untouched.
                if (!event.isSuccess() && !event.isEnd()) {
                    if (event.isEnd()) {
                        SMsg.showToast("");
                    } else {
                        SMsg.showToast(event.message);
                    }
                    break;
                }
                // Only a successful reply with a page index changes the data: page 1 replaces
                // mDatas and any later page is appended, so index 3 adds its items after pages 1
                // and 2. A failed reply that has ended still reaches updateList, with the data
                // unchanged.
                if (event.isSuccess() && event.index > 0) {
                    mPage = event.index;
                    if (mPage == 1) {
                        mDatas = new ArrayList();
                    }
                    mDatas.addAll(event.items);
                }
                updateList(mDatas);
                break;
            case -11005:
                // A successful cancel reloads from page 1, so the cancelled row shows its new
                // status.
                if (event.isSuccess()) {
                    SMsg.showToast("取消订单成功");
                    OpenCenter.loadOrders(1);
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            case -11006:
                if (event.isSuccess()) {
                    // Channels 6 and 5 finish here without Pingpp. The sheet closes and page 1 is
                    // reloaded, and the progress turned on here is stopped when that reload's
                    // -11004 reply arrives.
                    if (payDialogHolder.payChannel == 6
                            || payDialogHolder.payChannel == 5) {

                        SMsg.showToast("支付成功");
                        showPro(true);
                        DealUtils.dismissDialog(dialog);
                        OpenCenter.loadOrders(1);
                        return;
                    }

                    if (payDialogHolder.mixChannel == 1
                            || payDialogHolder.payChannel == 1) {

                    }

                    if (payDialogHolder.mixChannel == 2
                            || payDialogHolder.payChannel == 2) {

                    }

                    // Any other channel passes the reply's message to Pingpp to start the payment.
                    Pingpp.createPayment(OrderListFrag.this, event.getMessage());
                } else {
                    // A failed pay request stops the progress that the sheet button started.
                    showPro(false);
                    SMsg.showToast(event.message);
                }
                break;
        }
    }

    @Override
    public void setToolbar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the pay sheet together with the view, because the sheet was built with this
        // fragment's activity.
        DealUtils.dismissDialog(dialog);
    }

    /**
     * 支付回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Request 1001 takes the number returned under KeyDataNumber. It pays the
                    // order last passed to onPay, using the sheet's channels and the same balance
                    // rule as the sheet button.
                    String number = data.getStringExtra("KeyDataNumber");

                    if (mOrder != null) {
                        OpenCenter.payOrder(mOrder.id,
                                payDialogHolder.payChannel,
                                payDialogHolder.mixChannel,
                                UserUtils.getBalance() > mOrder.paysum ? 0L : mOrder.paysum - UserUtils.getBalance(), number);
                    } else {
                        SMsg.showToast("获取订单失败");
                    }
                }
                break;
        }

        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // The payment's progress ends with its result, whatever it is.
            showPro(false);
            try {
                // The result string is tested by substring, in the order success, fail, cancel,
                // invalid; only success closes the sheet and reloads page 1. Anything thrown here,
                // such as from absent extras, is logged and shown as an unknown error.
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.isEmpty(result)) {
                    SMsg.showToast("获取处理结果失败");
                } else if (result.contains("success")) {
                    SMsg.showToast("支付成功");
                    DealUtils.dismissDialog(dialog);
                    OpenCenter.loadOrders(1);
                } else if (result.contains("fail")) {
                    SMsg.showToast("支付失败");
                } else if (result.contains("cancel")) {
                    SMsg.showToast("支付取消");
                } else if (result.contains("invalid")) {
                    SMsg.showToast("支付插件未安装");
                }

                try {
                    // Logs the error and extra messages. A failure here is logged on its own and
                    // does not change the toast already shown.
                    LogUtils.e(data.getExtras().getString("error_msg") + "\n" +
                            data.getExtras().getString("extra_msg"));
                } catch (Throwable e) {
                    LogUtils.e(e);
                }

            } catch (Throwable e) {
                LogUtils.e(e);
                SMsg.showToast("未知错误");
            }
        }

    }

    public void notifyStatus() {
        // Refreshes the empty or content state from the current page, the gathered orders and the
        // multi-state view.
        notifyStatus(mPage, mDatas, swipeTarget);
    }
}
