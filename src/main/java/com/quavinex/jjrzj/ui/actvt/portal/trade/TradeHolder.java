/*
 * Row holder for one Trade. The constructor binds three text views. render fills in the title, the
 * created time to the minute, and the amount written as its prefix followed by the formatCents
 * result.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Trade;

public class TradeHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_amount)
    public TextView tvAmount;
    @InjectView(R.id.tv_content)
    public TextView tvContent;

    public TradeHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(Trade trade) {
        // A null trade changes nothing, so the views keep the text they showed last.
        if (trade != null) {
            tvTitle.setText(trade.title);
            tvContent.setText(FormatHelper.formatMillisWithPattern("yyyy-MM-dd HH:mm", trade.created));
            // In string concatenation a null amountPrefix appears as the text null in front of the
            // amount.
            tvAmount.setText(trade.amountPrefix + FormatHelper.formatCents(trade.amount));
        }
    }
}
