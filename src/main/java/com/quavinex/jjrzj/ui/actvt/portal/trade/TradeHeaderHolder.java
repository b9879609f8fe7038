/*
 * Holds the header row's views, which ButterKnife fills in the constructor. TradeAdapter sets
 * tvAmount and attaches click handlers to tvRecharge and tvWithdraw. The other four fields are not
 * touched by the adapter.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class TradeHeaderHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_amount)
    public TextView tvAmount;
    @InjectView(R.id.tv_amount_des)
    public TextView tvAmountDes;
    @InjectView(R.id.tv_recharge)
    public TextView tvRecharge;
    @InjectView(R.id.line_0)
    public View line0;
    @InjectView(R.id.line_1)
    public View line1;
    @InjectView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    @InjectView(R.id.line_2)
    public View line2;

    public TradeHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
    
}
