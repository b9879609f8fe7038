/*
 * Shows three payment rows, each filled by a PayHolder with an icon, a title and a subtitle. A tap
 * on a row goes through RouteUtil to the matching recharge page. The chooser does no payment
 * itself: it only listens on the bus and finishes when event -50013 arrives, so after a recharge
 * the user does not come back to it.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.actvt.order.PayHolder;
import com.quavinex.jjrzj.ui.util.RouteUtil;

/**
 * Recharge entry (-50010): WeChat (channel 2), Alipay (channel 1) or a coupon card. Closes once a
 * recharge is done (-50013).
 */
public class RechargeChannelFrag extends BaseFragV2 {
    @InjectView(R.id.rl_wechat)
    View rlWechat;
    @InjectView(R.id.rl_alipay)
    View rlAlipay;
    @InjectView(R.id.rl_coupon)
    View rlCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_channel;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        setupTbA(R.mipmap.arrow_left, "充值");
        ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ivLeft);

        // Each holder is used only to fill its row; the instances are not kept.
        new PayHolder(rlWechat).render(R.mipmap.pay_wechat, "微信充值", "使用微信支付充值到余额");
        new PayHolder(rlAlipay).render(R.mipmap.pay_alipay, "支付宝充值", "使用支付宝充值到余额");
        new PayHolder(rlCoupon).render(R.mipmap.pay_monthlycard, "卡券充值", "使用充值卡券兑换余额");

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.openWechatRechargePage(getActivity());
            }
        }, rlWechat);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.openAlipayRechargePage(getActivity());
            }
        }, rlAlipay);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.openCouponRechargePage(getActivity());
            }
        }, rlCoupon);
    }

    /**
     * Left empty because setupTbA in initStage already sets up the toolbar.
     */
    @Override
    public void setToolbar() {

    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // a recharge finished on one of the channel pages
            case -50013:
                // Finishes the host activity, taking the chooser off the back stack.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Bus events are handed to the base class's dealOnEvent rather than handled here.
        dealOnEvent(event);
    }
}
