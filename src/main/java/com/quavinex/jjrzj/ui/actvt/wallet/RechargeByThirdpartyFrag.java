/*
 * Builds a one-field recharge form whose channel comes from the activity intent, sends the amount
 * through OpenCenter.recharge, and waits for that channel's reply event. A successful reply starts
 * the Pingpp payment. Pingpp's answer comes back in onActivityResult, where the pay_result string
 * picks the toast. On success the page posts the recharge-done event and closes.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.apkfuns.logutils.LogUtils;
import com.pingplusplus.android.Pingpp;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.config.MyCodes;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.paypwd.LinePaypwdHolder;
import com.rafakob.drawme.DrawMeTextView;

/**
 * Recharge through WeChat (-50011, channel 2) or Alipay (-50012, channel 1). The amount is typed
 * in yuan and sent in cents; the server's charge is handed to Pingpp.
 */
public class RechargeByThirdpartyFrag extends BaseFragV2 {
    @InjectView(R.id.line_amount)
    LinearLayout lineAmount;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    /**
     * A value of 1 selects Alipay and any other value WeChat; it picks both the title and the
     * reply code that dealEvent accepts.
     */
    private int channel;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_thirdparty;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Without a channel extra, the page acts as WeChat (2).
        channel = getActivity().getIntent().getIntExtra("channel", 2);
        setupTbA(R.mipmap.arrow_left, channel == 1 ? "支付宝充值" : "微信充值");
        ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ivLeft);

        final LinePaypwdHolder amountHolder = new LinePaypwdHolder(lineAmount);
        amountHolder.render("充值金额", "请输入金额（元）", LinePaypwdHolder.MODE_NONE, "");
        // The number type plus the decimal flag lets the keyboard offer digits and a point but no
        // minus sign.
        amountHolder.etInputValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountHolder.getString();
                if (TextUtils.isEmpty(amount)) {
                    SMsg.showToast("充值金额不能为空");
                    return;
                }
                // Text that doesn't parse counts as 0 yuan, so it meets the same cents check as a
                // typed 0 and gets the same toast.
                double yuan;
                try {
                    yuan = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    yuan = 0;
                }
                String cents = FormatHelper.toCents(yuan);
                // Long.parseLong needs toCents to return a whole-number string; amounts that come
                // to zero or fewer cents are refused.
                if (Long.parseLong(cents) <= 0) {
                    SMsg.showToast("请输入正确的充值金额");
                    return;
                }
                // The spinner stays until dealEvent sees this channel's reply.
                showPro(true);
                OpenCenter.recharge(cents, channel);
            }
        }, btnMain);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftUtils.hideSoftInputFromActivity(getActivity());
    }

    @Override
    public void dealEvent(MainEvent event) {
        // OpenCenter.recharge replies on -50012 for channel 1 and on -50011 otherwise.
        if (event.code == (channel == 1 ? -50012 : -50011)) {
            showPro(false);
            if (event.isSuccess()) {
                Pingpp.createPayment(this, event.getMessage());
            } else {
                SMsg.showToast(event.message);
            }
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    /**
     * 支付回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code or result code, including a cancelled activity, show
        // nothing.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            try {
                // A null data or extras throws here and ends in the catch below with the
                // unknown-error toast.
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.isEmpty(result)) {
                    SMsg.showToast("获取处理结果失败");
                } else if (result.contains("success")) {
                    SMsg.showToast("充值成功");
                    // The same success path as the coupon page: announce the recharge on the bus,
                    // ask for the user again, then close.
                    new MainEvent(MyCodes.ERROR_50013).post();
                    PageCenter.getUser();
                    getActivity().finish();
                } else if (result.contains("fail")) {
                    SMsg.showToast("支付失败");
                } else if (result.contains("cancel")) {
                    SMsg.showToast("支付取消");
                } else if (result.contains("invalid")) {
                    SMsg.showToast("支付插件未安装");
                }
            } catch (Throwable e) {
                LogUtils.e(e);
                SMsg.showToast("未知错误");
            }
        }
    }
}
