/*
 * Runs the payment-method sheet for one order. init fills four rows (monthly card, wallet balance,
 * WeChat, Alipay), picks a default from the user's card and balance, and attaches one click
 * handler to all rows. Each tap changes which PayHolder rows are checked and then calls
 * notifyPayChannel, which turns the checked set into payChannel and mixChannel. allowMix is
 * recomputed on every init, and init must run before anything else because the four row holders
 * are null until it does.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Order;
import com.quavinex.jjrzj.ui.DrawApp;
import com.rafakob.drawme.DrawMeTextView;

public class PayDialogHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_amount_title)
    public TextView tvAmountTitle;
    @InjectView(R.id.tv_amount)
    public TextView tvAmount;
    @InjectView(R.id.btn_main)
    public DrawMeTextView btnMain;
    //  monthly  wallet  wechat  alipay 不能和其他的混合
    //                      wallet(余额)  wallet+wechat wallet+alipay
    public PayHolder monthlyHolder,walletHolder,wechatHolder ,alipayHolder;
    /**
     * Wallet balance read in init; it is compared with order.paysum both to pick the default row
     * and to set allowMix.
     */
    public long balance = 0;
    /**
     * When true, the wallet may be checked together with one of WeChat or Alipay; when false,
     * every tap leaves at most one row checked.
     */
    public boolean allowMix = false;

    /**
     * Set from the checked rows by notifyPayChannel: monthly 6, wallet 5, wallet with wechat or
     * alipay 7, wechat alone 2, alipay alone 1, nothing checked 0.
     */
    public int payChannel = 0;
    /**
     * Names the method paired with the wallet when payChannel is 7: 2 for WeChat, 1 for Alipay,
     * otherwise 0.
     */
    public int mixChannel = 0;

    public PayDialogHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
    }

    public void init(Order order){
        // New holders are built on each call, so they bind to the rows of the current itemView;
        // every later line that touches a row depends on these four running first.
        monthlyHolder = new PayHolder( ButterKnife.findById(itemView,R.id.rl_monthly));
        walletHolder = new PayHolder( ButterKnife.findById(itemView,R.id.rl_wallet));
        wechatHolder = new PayHolder( ButterKnife.findById(itemView,R.id.rl_wechat));
        alipayHolder = new PayHolder( ButterKnife.findById(itemView,R.id.rl_alipay));
        // A reused sheet starts each order afresh: no row checked, no mixing.
        unSelectAll();
        allowMix = false;

        tvAmount.setText( FormatHelper.formatYuan(order.paysum) );
        monthlyHolder       .tvMonthlyTitle.setText("月结卡支付");
        monthlyHolder       .tvMonthlyDes  .setText("使用月结卡支付");
        monthlyHolder       .ivMonthlyCover.setImageResource( R.mipmap.pay_monthlycard );

        walletHolder        .tvMonthlyTitle.setText("余额支付");
        walletHolder        .tvMonthlyDes  .setText( String.format("剩余余额%s", FormatHelper.formatYuan(UserUtils.getBalance()) ) );
        walletHolder        .ivMonthlyCover.setImageResource( R.mipmap.pay_wallet );

        wechatHolder        .tvMonthlyTitle.setText("微信支付");
        wechatHolder        .tvMonthlyDes  .setText("推荐微信用户使用");
        wechatHolder        .ivMonthlyCover.setImageResource( R.mipmap.pay_wechat );

        alipayHolder        .tvMonthlyTitle.setText("支付宝支付");
        alipayHolder        .tvMonthlyDes  .setText("推荐支付宝用户使用");
        alipayHolder        .ivMonthlyCover.setImageResource( R.mipmap.pay_alipay );



        User user = DrawApp.get().getCurrentUser();

        balance = UserUtils.getBalance();
        // A monthly-card user starts on the card. Otherwise the default is the wallet if it covers
        // the whole order, wallet plus WeChat if it covers only part, and WeChat alone when there
        // is no balance. Each branch sets payChannel and mixChannel to the values notifyPayChannel
        // would derive from the same checked rows.
        if(user.monthly == 1){//判断是否有月结卡
            monthlyHolder.itemView.setVisibility(View.VISIBLE);
            payChannel = 6 ;
            mixChannel = 0 ;
            monthlyHolder.select();
        } else {
            monthlyHolder.itemView.setVisibility(View.GONE);

            if(balance > 0 ){
                // The test is strictly greater, so a balance of 1000 against paysum 1000 takes the
                // mixed branch: wallet plus WeChat, payChannel 7, mixChannel 2.
                if(balance > order.paysum){
                    payChannel = 5;
                    mixChannel = 0 ;
                    walletHolder.select();
                } else {
                    allowMix = true;
                    payChannel =7;
                    mixChannel =2 ;
                    wechatHolder.select();
                    walletHolder.select();
                }
            } else {
                payChannel = 2;
                mixChannel = 0 ;
                wechatHolder.select();
            }
        }
        // Sits outside the branch so it also holds for monthly-card users. For example, balance
        // 300 against paysum 1000 lets them pair the wallet with wechat or alipay after unchecking
        // monthly. Set on every init, since the sheet is reused for the next order.
        allowMix = balance > 0 && balance <= order.paysum; // 余额不足以全额支付时允许混合支付
        // One listener serves all four rows, and the row view's id picks the case. Tapping a
        // checked row unchecks it, which can leave nothing checked and payChannel at 0.
        BindHelper.bindSingleClickAll(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.rl_monthly:
                        if(monthlyHolder.isSelected()){
                            monthlyHolder.toggle();
                        } else {
                            // The monthly card excludes every other method, even in mixed mode.
                            unSelectAll();
                            monthlyHolder.select();
                        }
                        notifyPayChannel();
                        break;

                    case R.id.rl_wallet:
                        if(walletHolder.isSelected()){
                            walletHolder.toggle();
                        } else {
                            // In mixed mode the wallet is added to wechat or alipay instead of
                            // replacing it; the monthly card is always cleared.
                            if(!allowMix) unSelectAll();
                            monthlyHolder.unselect();
                            walletHolder.select();
                        }
                        notifyPayChannel();
                        break;

                    case R.id.rl_wechat:
                        if(wechatHolder.isSelected()){
                            wechatHolder.toggle();
                        } else {
                            // In mixed mode WeChat and Alipay replace each other but keep the
                            // wallet. For example, if wallet and Alipay are checked, a WeChat tap
                            // gives wallet plus WeChat, payChannel 7, mixChannel 2; the Alipay
                            // case below mirrors this and gives mixChannel 1.
                            if(allowMix){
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
                        if(alipayHolder.isSelected()){
                            alipayHolder.toggle();
                        } else {
                            if(allowMix){
                                monthlyHolder.unselect();
                                wechatHolder.unselect();
                                alipayHolder .select();
                            } else {
                                unSelectAll();
                                alipayHolder.select();
                            }
                        }
                        notifyPayChannel();
                        break;
                }
            } },  monthlyHolder.itemView
                    , walletHolder.itemView
                    , wechatHolder.itemView
                    , alipayHolder.itemView);
    }

    /**
     * Derives the channel from the checked rows by priority: the monthly card wins outright, then
     * the wallet with WeChat tried before Alipay as its partner, then WeChat before Alipay alone.
     * With allowMix false at most one row is ever checked, so the pairings arise only in mixed
     * mode.
     */
    private void notifyPayChannel(){
        if(monthlyHolder.isSelected()){
            payChannel = 6;
            mixChannel = 0 ;
        } else if(walletHolder.isSelected()){
            if(wechatHolder.isSelected()){
                payChannel = 7;
                mixChannel = 2 ;
            } else if(alipayHolder.isSelected()){
                payChannel = 7;
                mixChannel = 1 ;
            } else {
                payChannel = 5;
                mixChannel = 0 ;
            }
        } else {
            if(wechatHolder.isSelected()){
                payChannel = 2;
                mixChannel = 0 ;
            } else if(alipayHolder.isSelected()){
                payChannel = 1;
                mixChannel = 0 ;
            } else {
                payChannel = 0;
                mixChannel = 0 ;
            }
        }
    }

    /**
     * Clears all four rows, including a hidden monthly row, and leaves payChannel and mixChannel
     * as they were; callers then select a row and update the channel themselves.
     */
    private void unSelectAll(){
        monthlyHolder.unselect();
        walletHolder.unselect();
        alipayHolder.unselect();
        wechatHolder.unselect();
    }

}
