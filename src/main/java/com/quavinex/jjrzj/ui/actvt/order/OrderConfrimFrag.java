/*
 * Shows a prepared order (address, cart lines, delivery fee, totals) and lets the user choose
 * among monthly card, wallet, WeChat and Alipay before paying. initStage reads a PrepareData from
 * the activity intent, renders it, and picks a starting payment channel. The order button calls
 * OpenCenter.addOrder. dealEvent then reacts to its result, and to later delivery and payment
 * results, which arrive as MainEvent codes. Wallet payments go through a password sheet that
 * returns to onActivityResult. Third-party payments go through Ping++, whose result also comes
 * back to onActivityResult. The fields payChannel, mixChannel, orderId and prepareData carry state
 * between these callbacks.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.portal.address.AddressHolder;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.lkp.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.pingplusplus.android.Pingpp;
import com.rafakob.drawme.DrawMeTextView;
import com.yayandroid.theactivitymanager.TheActivityManager;

/**
 * 下单交易Frag
 */
public class OrderConfrimFrag extends BaseFragV2 {

    /**
     * These fields are filled by the generated view injector. Each one must exist in
     * frag_order_confirm with its declared type.
     */
    @InjectView(R.id.ll_address) LinearLayout llAddress;
    @InjectView(R.id.tv_name) TextView tvName;
    @InjectView(R.id.tv_mobile) TextView tvMobile;
    @InjectView(R.id.tv_address) TextView tvAddress;
    @InjectView(R.id.rv_cart_item) RecyclerView rvCartItem;
    @InjectView(R.id.tv_delivery) TextView tvDelivery;
    @InjectView(R.id.tv_pricesum) TextView tvPricesum;
    @InjectView(R.id.btn_main) DrawMeTextView btnMain;
    @InjectView(R.id.iv_monthly_cover) ImageView ivMonthlyCover;
    @InjectView(R.id.tv_monthly_title) TextView tvMonthlyTitle;
    @InjectView(R.id.tv_monthly_des) TextView tvMonthlyDes;
    @InjectView(R.id.iv_check) ImageView ivCheck;
    @InjectView(R.id.tv_amount_title) TextView tvAmountTitle;
    @InjectView(R.id.tv_amount) TextView tvAmount;

    /**
     * Each PayHolder keeps its own selected state. notifyPayChannel reads these states to derive
     * the channel to pay with.
     */
    private AddressHolder addressHolder;
    private PayHolder monthlyHolder;
    private PayHolder walletHolder;
    private PayHolder wechatHolder;
    private PayHolder alipayHolder;

    /**
     * prepareData comes from the intent and stays the single source for the totals. Address
     * changes and delivery recalculation update it in place, and payment amounts are computed from
     * it.
     */
    private PrepareData prepareData;


    private int payChannel = 5; // default
    /**
     * mixChannel is the second channel when payChannel is 7, and 0 otherwise.
     */
    private int mixChannel = 0;
    private long mixAmount = 0L;
    /**
     * orderId is set when the -11003 order result arrives, and both payment paths read it.
     */
    private long orderId = 0L;
    /**
     * allowMix is true when the balance is positive but no more than the total, so the wallet
     * alone cannot cover it. In that case the wallet may be combined with WeChat or Alipay.
     */
    private boolean allowMix = false;

    @Override
    public void onEventMainThread(MainEvent event) {
        // Bus events go to the base class's dealOnEvent. The codes this fragment acts on are
        // handled in dealEvent.
        dealOnEvent(event);
    }

    @Override
    public void initStage() {
        setupTbA(R.mipmap.arrow_left, "付款");
        BindHelper.bindSingleClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                },
                ButterKnife.findById(rootV, R.id.iv_left)
        );

        // Without an "obj" extra, the method returns before any holder, adapter or listener is set
        // up, and the activity closes.
        prepareData = (PrepareData) getActivity().getIntent().getSerializableExtra("obj");
        if (prepareData == null) {
            SMsg.showToast("获取页面信息失败");
            getActivity().finish();
            return;
        }

        addressHolder = new AddressHolder(ButterKnife.findById(rootV, R.id.cl_address));
        addressHolder.render(prepareData.address);
        monthlyHolder = new PayHolder(ButterKnife.findById(rootV, R.id.rl_monthly));
        walletHolder = new PayHolder(ButterKnife.findById(rootV, R.id.rl_wallet));
        wechatHolder = new PayHolder(ButterKnife.findById(rootV, R.id.rl_wechat));
        alipayHolder = new PayHolder(ButterKnife.findById(rootV, R.id.rl_alipay));

        rvCartItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCartItem.addItemDecoration(RvDHelper.createGrayDecoration(getActivity(), false, false));

        CartItemConfirmAdapter adapter = new CartItemConfirmAdapter();
        adapter.setDatas(prepareData.items);
        rvCartItem.setAdapter(adapter);

        // pricesum is the goods total without delivery. For example, sumall 10500 and delivery 500
        // give pricesum 10000, and all three figures are shown through formatYuan.
        prepareData.pricesum = prepareData.sumall - prepareData.delivery;
        tvDelivery.setText(FormatHelper.formatYuan(prepareData.delivery));
        tvPricesum.setText(FormatHelper.formatYuan(prepareData.pricesum));
        tvAmount.setText(FormatHelper.formatYuan(prepareData.sumall));

        // All four rows share one layout, so each holder fills the same three views with its own
        // title, description and icon.
        monthlyHolder.tvMonthlyTitle.setText("月结卡支付");
        monthlyHolder.tvMonthlyDes.setText("使用月结卡支付");
        monthlyHolder.ivMonthlyCover.setImageResource(R.mipmap.pay_monthlycard);

        walletHolder.tvMonthlyTitle.setText("余额支付");
        walletHolder.tvMonthlyDes.setText(String.format("剩余余额%s", FormatHelper.formatYuan(prepareData.balance)));
        walletHolder.ivMonthlyCover.setImageResource(R.mipmap.pay_wallet);

        wechatHolder.tvMonthlyTitle.setText("微信支付");
        wechatHolder.tvMonthlyDes.setText("推荐微信用户使用");
        wechatHolder.ivMonthlyCover.setImageResource(R.mipmap.pay_wechat);

        alipayHolder.tvMonthlyTitle.setText("支付宝支付");
        alipayHolder.tvMonthlyDes.setText("推荐支付宝用户使用");
        alipayHolder.ivMonthlyCover.setImageResource(R.mipmap.pay_alipay);

        // The starting choice follows this order. Monthly support gives channel 6. Otherwise, a
        // balance of 12000 against sumall 10000 gives wallet only (5). A balance of 3000 gives
        // wallet plus WeChat (7/2). A balance of 0 gives WeChat (2).
        if (prepareData.monthly == 1) { // 支持
            monthlyHolder.itemView.setVisibility(View.VISIBLE);
            payChannel = 6;
            mixChannel = 0;
            monthlyHolder.select();
        } else {
            monthlyHolder.itemView.setVisibility(View.GONE);
            if (prepareData.balance > 0L) {
                if (prepareData.balance > prepareData.sumall) {
                    payChannel = 5;
                    mixChannel = 0;
                    walletHolder.select();
                } else {
                    allowMix = true;
                    payChannel = 7;
                    mixChannel = 2;
                    wechatHolder.select();
                    walletHolder.select();
                }
            } else {
                payChannel = 2;
                mixChannel = 0;
                wechatHolder.select();
            }
        }

        // This is checked separately from the selection above, so it also runs when the monthly
        // card was chosen. For example, monthly support with balance 3000 and sumall 10000 still
        // enables mixing.
        if (prepareData.balance > 0L && prepareData.balance <= prepareData.sumall) {
            allowMix = true;
        }

        // Request code 1002 is the one onActivityResult matches to take the chosen address.
        BindHelper.bindSingleClick(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           RouteUtil.openAddressPageForFragment(OrderConfrimFrag.this, 1002);
                                       }
                                   }
                , llAddress);
        BindHelper.bindSingleClickAll(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Monthly always clears the other rows. The wallet keeps WeChat or Alipay
                        // only when allowMix is set, and always clears the monthly card. WeChat
                        // and Alipay always exclude each other and the monthly card, but keep the
                        // wallet when allowMix is set. Tapping a selected row toggles it, which
                        // can leave nothing selected.
                        switch (v.getId()) {
                            case R.id.rl_monthly:
                                if (monthlyHolder.isSelected()) {
                                    monthlyHolder.toggle();
                                } else {
                                    unSelectAll();
                                    monthlyHolder.select();
                                }
                                // After every tap the channel is recomputed from the holders'
                                // states. The branch that changed them is not used for this.
                                notifyPayChannel();
                                break;
                            case R.id.rl_wallet:
                                if (walletHolder.isSelected()) {
                                    walletHolder.toggle();
                                } else {
                                    if (!allowMix) {
                                        unSelectAll();
                                    } else {
                                        monthlyHolder.unselect();
                                    }
                                    walletHolder.select();
                                }
                                notifyPayChannel();
                                break;
                            case R.id.rl_wechat:
                                if (wechatHolder.isSelected()) {
                                    wechatHolder.toggle();
                                } else {
                                    if (allowMix) {
                                        monthlyHolder.unselect();
                                        alipayHolder.unselect();
                                        wechatHolder.select();
                                    } else {
                                        unSelectAll();
                                        wechatHolder.select();
                                    }
                                }
                                notifyPayChannel();
                                break;
                            case R.id.rl_alipay:
                                if (alipayHolder.isSelected()) {
                                    alipayHolder.toggle();
                                } else {
                                    if (allowMix) {
                                        monthlyHolder.unselect();
                                        wechatHolder.unselect();
                                        alipayHolder.select();
                                    } else {
                                        unSelectAll();
                                        alipayHolder.select();
                                    }
                                }
                                notifyPayChannel();
                                break;
                        }
                    }
                },
                monthlyHolder.itemView, walletHolder.itemView, wechatHolder.itemView, alipayHolder.itemView
        );
        // The progress indicator stays up until dealEvent handles the -11003 result. This reads
        // prepareData.address.id, so an address must be present.
        BindHelper.bindSingleClick(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           showPro(true);
                                           OpenCenter.addOrder(prepareData.items, prepareData.address.id, prepareData);
                                       }
                                   }
                , btnMain);

    }

    /**
     * The channel comes only from the four holders' states. allowMix and balance play no part, and
     * the values match the ones initStage assigns directly.
     */
    private void notifyPayChannel() {
        // Wallet outranks WeChat and Alipay. When it is combined with one of them, payChannel
        // is 7 (wallet plus a third party, as the default mix) and mixChannel names the second
        // channel: 2 for WeChat, 1 for Alipay.
        if (monthlyHolder.isSelected()) {
            payChannel = 6; //月结卡
            mixChannel = 0;
        } else if (walletHolder.isSelected()) {
            if (wechatHolder.isSelected()) {
                payChannel = 7;   //钱包+微信
                mixChannel = 2;
            } else if (alipayHolder.isSelected()) {
                payChannel = 7;   //钱包+支付宝
                mixChannel = 1;
            } else {
                payChannel = 5;   //钱包
                mixChannel = 0;
            }
        } else if (wechatHolder.isSelected()) {
            payChannel = 2;   //微信
            mixChannel = 0;
        } else if (alipayHolder.isSelected()) {
            payChannel = 1;   //支付宝
            mixChannel = 0;
        } else {
            payChannel = 0;     //未知
            mixChannel = 0;
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public OrderConfrimFrag() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_order_confirm;
    }


    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    /**
     * The toolbar is set up in initStage through setupTbA, so this has nothing to do.
     */
    @Override
    public void setToolbar() {
    }


    /**
     * Three request codes are handled: 1001 for the payment password sheet, 1002 for address
     * selection, and 1010 for the Ping++ payment result. Other codes only reach the super call and
     * the log line.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SLog.log("test-pay-fragment", requestCode, resultCode, data);

        switch (requestCode) {
            // 支付密码输入返回结果
            case 1001:
                // The password arrives under "KeyDataNumber", and the order is paid with the
                // orderId stored from the -11003 event.
                if (resultCode == Activity.RESULT_OK) {
                    //取得派发的密码短串处理
                    String password = data.getStringExtra("KeyDataNumber");

                    // The third-party amount is what the balance does not cover. For example,
                    // sumall 10000 with balance 3000 gives 7000, while balance 12000 gives 0.
                    OpenCenter.payOrder(orderId, payChannel,
                            mixChannel,
                            (prepareData.balance > prepareData.sumall ? 0L : prepareData.sumall - prepareData.balance),
                            password);
                }
                break;

            // 选择地址返回结果
            case 1002: {
                if (resultCode == Activity.RESULT_OK) {
                    Address address = (Address) data.getSerializableExtra("data");
                    LogUtils.e(address);
                    LogUtils.e(data);
                    if (address != null) {
                        // Choosing the same address again does nothing. A different one is stored
                        // and rendered, and delivery is recomputed. The answer arrives as -11002,
                        // which hides the progress.
                        if (address.id != prepareData.address.id) {
                            showPro(true);
                            prepareData.address = address;
                            addressHolder.render(prepareData.address);
                            OpenCenter.computeDelivery(prepareData.items, address.id);
                        }
                    }
                }
                break;
            }

        }

        // Ping++ 支付返回结果
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            // The payment's progress ends with its result, whatever it is.
            showPro(false);
            // Any failure while reading the extras, including a null data intent, lands in the
            // outer catch and shows an unknown-error toast.
            try {
                String result = data.getExtras().getString("pay_result");
                // The result is matched by substring in the order success, fail, cancel, invalid.
                // A non-empty result that matches none of them shows no toast.
                if (TextUtils.isEmpty(result)) {
                    SMsg.showToast("获取处理结果失败");
                } else if (result.contains("success")) {
                    SMsg.showToast("支付成功");
                    RouteUtil.openPage(getActivity(), R.mipmap.my_order);
                    TheActivityManager.getInstance().finishInstances(SimpleActvt.class);
                } else if (result.contains("fail")) {
                    SMsg.showToast("支付失败");
                } else if (result.contains("cancel")) {
                    SMsg.showToast("支付取消");
                } else if (result.contains("invalid")) {
                    SMsg.showToast("支付插件未安装");
                }
                // The error and extra messages are logged in a separate try, so a failure here
                // cannot trigger the unknown-error toast.
                try {
                    LogUtils.e(data.getExtras().getString("error_msg") + "\n" + data.getExtras().getString("extra_msg"));
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
            } catch (Throwable e) {
                LogUtils.e(e);
                SMsg.showToast("未知错误");
            }
        }
    }

    private void unSelectAll() {
        monthlyHolder.unselect();
        walletHolder.unselect();
        alipayHolder.unselect();
        wechatHolder.unselect();
    }

    /**
     * Only codes -11003 (order placed), -11002 (delivery computed) and -11006 (payment started)
     * are handled. Any other code falls through without effect.
     */
    @Override
    public void dealEvent(MainEvent e) {
        switch (e.code) {
            // 下单结果
            case -11003:
                if (e.isSuccess()) {
                    // e.data is cast straight to Long, so a successful order event must carry the
                    // order id.
                    orderId = (Long) e.data;
                    // Wallet payments (5, or 7 when mixed with WeChat or Alipay) need the payment
                    // password first. The progress is hidden for the sheet, and the 1001 case in
                    // onActivityResult pays.
                    if (payChannel == 7 || payChannel == 5) {
                        showPro(false);
                        BottomSheetNumberCodeViewActivity.show(this, true);
                    } else {
                        // Here the amount is computed the same way as in the 1001 case, whichever
                        // channel is chosen. For example, sumall 10000 and balance 3000 pass 7000
                        // even for channel 6.
                        long totalMixAmount = (prepareData.balance <= prepareData.sumall ? (prepareData.sumall - prepareData.balance) : 0L);
                        OpenCenter.payOrder(orderId, payChannel, mixChannel,
                                totalMixAmount, "");
                    }
                } else {
                    showPro(false);
                    SMsg.showToast(e.message);
                }
                break;
            // 运费计算结果
            case -11002:
                // The new totals, balance and allowMix replace the old ones. The selected rows,
                // payChannel and mixChannel are left as they were.
                showPro(false);
                if (e.isSuccess()) {
                    PrepareData computed = (PrepareData) e.data;

                    prepareData.sumall = computed.sumall;
                    prepareData.delivery = computed.delivery;
                    prepareData.pricesum = prepareData.sumall - prepareData.delivery;
                    prepareData.balance = computed.balance;
                    allowMix = false;
                    if (prepareData.balance > 0L && prepareData.balance <= prepareData.sumall) {
                        allowMix = true;
                    }


                    tvDelivery.setText(FormatHelper.formatYuan(prepareData.delivery));
                    tvPricesum.setText(FormatHelper.formatYuan(prepareData.pricesum));
                    tvAmount.setText(FormatHelper.formatYuan(prepareData.sumall));
                } else {
                    SMsg.showToast(e.message);
                }
                break;
            // 支付结果
            case -11006:
                if (e.isSuccess()) {
                    // Monthly card and wallet-only payments need nothing more on the device.
                    // Channels 1, 2 and 7 pass the event message to Pingpp.createPayment, and the
                    // progress stays until its 1010 result comes back.
                    if (payChannel == 6 || payChannel == 5) {
                        SMsg.showToast("支付成功");
                        RouteUtil.openPage(getActivity(), R.mipmap.my_order);
                        TheActivityManager.getInstance().finishInstances(SimpleActvt.class);
                    } else {
                        Pingpp.createPayment(this, e.getMessage());
                    }
                } else {
                    showPro(false);
                    SMsg.showToast(e.message);
                }
                break;
        }
    }
}
