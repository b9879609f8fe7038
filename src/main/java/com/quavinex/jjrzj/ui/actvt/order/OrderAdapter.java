/*
 * Lists orders as item_order rows drawn by OrderHolder and wires two buttons on each row. The
 * cancel button calls OpenCenter.cancelOrder directly with the order's id. The pay button hands
 * the whole Order to orderListener, which the caller sets on the public field.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.data.table.Order;

public class OrderAdapter extends RvAdapterV1<OrderHolder> {
    /**
     * May stay null; pay clicks then do nothing.
     */
    public OrderListener orderListener;

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(RvHelper.inflate(R.layout.item_order, parent));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        try {
            final Order order = (Order) datas.get(position);

            holder.render(order);

            // Listeners are rebound on every bind, so a recycled row's buttons act on the order
            // now at its position, captured in the final variable order.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenCenter.cancelOrder(order.id);
                }
            }, holder.btnCancel);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(orderListener!=null){
                        orderListener.onPay(order);
                    }
                }
            }, holder.btnPay);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
