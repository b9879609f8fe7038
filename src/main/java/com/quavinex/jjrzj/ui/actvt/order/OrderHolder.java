/*
 * Shows one order in a list row: its total, its delivery fee, the buttons or labels its trade
 * status allows, and its items in a nested list. The constructor lets Butter Knife fill the
 * annotated view fields, which render needs. render writes both amounts through
 * FormatHelper.formatYuan, calls hideAll before turning on the views for the current status, and
 * sets a fresh item adapter with a non-scrolling layout manager. A null order leaves the row as it
 * was.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.RvDHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollLinearLayoutManager;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Order;
import com.rafakob.drawme.DrawMeTextView;

public class OrderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.rv_order_item)
    public RecyclerView rvOrderItem;
    @InjectView(R.id.tv_sum)
    public TextView tvSum;
    @InjectView(R.id.tv_delivery)
    public TextView tvDelivery;
    @InjectView(R.id.btn_cancel)
    public DrawMeTextView btnCancel;
    @InjectView(R.id.btn_pay)
    public DrawMeTextView btnPay;
    @InjectView(R.id.tv_cancel)
    public TextView tvCancel;
    @InjectView(R.id.tv_buyed)
    public TextView tvBuyed;

    public OrderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(Order order) {
        if (order != null) {
            tvSum.setText(String.format("总计:%s", FormatHelper.formatYuan(order.paysum)));
            tvDelivery.setText(String.format("(含运费%s)", FormatHelper.formatYuan(order.deliveryfee)));

            // Status 1 shows the cancel and pay buttons, 0 shows the cancelled label, and 2 and 3
            // show the bought label; any other value shows none of the four.
            switch (order.tradestatus) {
                case 1:
                    hideAll();
                    btnCancel.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    break;

                case 0:
                    hideAll();
                    tvCancel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    hideAll();
                    tvBuyed.setVisibility(View.VISIBLE);
                    break;

                default:
                    hideAll();
                    break;
            }
            // The activity found from this holder is the context for both the item decoration and
            // the layout manager below.
            final Activity activity = RvHelper.getActivity(this);

            // A new adapter is built on every bind from the order's item list; the divider is
            // added once, so a recycled row does not stack it.
            if (RvHelper.size(order.orderItemList) > 0) {
                final CartItemOrderAdapter cartItemAdapter = new CartItemOrderAdapter();
                cartItemAdapter.setDatas(order.orderItemList);
                if (rvOrderItem.getItemDecorationCount() == 0) {
                    rvOrderItem.addItemDecoration(RvDHelper.createGrayDecoration(activity, true, false));
                }
                rvOrderItem.setLayoutManager(new NoScrollLinearLayoutManager(activity));
                rvOrderItem.setAdapter(cartItemAdapter);
            } else {
                final CartItemOrderAdapter cartItemAdapter = new CartItemOrderAdapter();
                cartItemAdapter.setDatas(order.orderItemList);
                if (rvOrderItem.getItemDecorationCount() == 0) {
                    rvOrderItem.addItemDecoration(RvDHelper.createGrayDecoration(activity, true, false));
                }
                rvOrderItem.setLayoutManager(new NoScrollLinearLayoutManager(activity));
                rvOrderItem.setAdapter(cartItemAdapter);
            }
        }
    }

    /**
     * Hides both buttons and both labels. render calls it in every status branch, so a recycled
     * row keeps nothing from its previous order: a row reused from status 1 for status 0 loses its
     * pay button and shows only the cancelled label.
     */
    public void hideAll() {
        btnCancel.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvBuyed.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
    }
}
