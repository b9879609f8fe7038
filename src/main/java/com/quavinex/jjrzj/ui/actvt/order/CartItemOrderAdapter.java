/*
 * Shows a placed order's line items in item_cart_item_confirm rows. CartItemConfirmHolder draws
 * each Order.OrderItemListBean, including the row click that opens the shop item.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Order;

public class CartItemOrderAdapter extends RvAdapterV1<CartItemConfirmHolder> {
    @Override
    public CartItemConfirmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemConfirmHolder(RvHelper.inflate(R.layout.item_cart_item_confirm, parent));
    }

    @Override
    public void onBindViewHolder(CartItemConfirmHolder holder, int position) {
        try {
            // Entries in datas must be OrderItemListBean. A failed cast or render is only logged.
            holder.render((Order.OrderItemListBean) datas.get(position));
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
