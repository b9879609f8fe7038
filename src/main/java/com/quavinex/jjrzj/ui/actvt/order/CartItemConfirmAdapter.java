/*
 * Shows cart lines in a RecyclerView. Each row inflates item_cart_item_confirm into a
 * CartItemConfirmHolder, which draws the CartItem at that position.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.CartItem;

public class CartItemConfirmAdapter extends RvAdapterV1<CartItemConfirmHolder> {
    @Override
    public CartItemConfirmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemConfirmHolder(RvHelper.inflate(R.layout.item_cart_item_confirm, parent));
    }

    @Override
    public void onBindViewHolder(CartItemConfirmHolder holder, int position) {
        try {
            // Entries in datas must be CartItem. A bad cast or a failure in render is only logged,
            // so the row keeps whatever it showed before.
            holder.render((CartItem) datas.get(position));
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
