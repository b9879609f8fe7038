/*
 * Lists Trade records below a single header on top of HeaderRecyclerViewAdapter, which routes view
 * creation and binding to the header or item methods. Items inflate item_trade into a TradeHolder
 * and render their Trade. The header inflates item_trade_header into a TradeHeaderHolder and shows
 * the current user's balance with recharge and withdraw buttons.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.table.UserBase;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Trade;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

public class TradeAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, String, Trade, String> {


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TradeHolder(RvHelper.inflate(R.layout.item_trade, parent));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TradeHeaderHolder(RvHelper.inflate(R.layout.item_trade_header, parent));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any error while binding a row is logged and swallowed, so one bad item does not stop the
        // list from drawing.
        try {
            Trade trade = getItem(position);
            TradeHolder viewHolder = (TradeHolder) holder;
            viewHolder.render(trade);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TradeHeaderHolder viewHolder = (TradeHeaderHolder) holder;
        // The balance is read from the app's current user each time the header binds, so it
        // changes only when the header is rebound.
        UserBase user = DrawApp.get().getCurrentUser();
        // With no current user, the header keeps its layout text and gets no click handlers.
        if (user != null) {
            viewHolder.tvAmount.setText(FormatHelper.formatCents(user.balance));
            // The activity is taken from the holder when the header binds and is captured by the
            // recharge handler for routing.
            final Activity activity = RvHelper.getActivity(holder);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // recharge page
                    RouteUtil.openPage(activity, -50010);
                }
            }, viewHolder.tvRecharge);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, viewHolder.tvWithdraw);
        }



    }


}
