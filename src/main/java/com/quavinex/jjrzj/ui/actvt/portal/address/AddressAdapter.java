/*
 * Binds a list of Address rows into a RecyclerView. onCreateViewHolder inflates item_address into
 * an AddressHolder, and onBindViewHolder casts the row's data to Address and has the holder render
 * it. It then attaches click and long-click listeners that pass that same Address to the itemClick
 * and itemLongClick callbacks. The owner sets these callbacks as public fields; both are
 * null-checked when the event fires, so they may be assigned before or after rows are bound.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.ui.actvt.user.ItemClick;
import com.quavinex.jjrzj.ui.actvt.user.ItemLongClick;

@SuppressWarnings("unchecked")
public class AddressAdapter extends RvAdapterV1 {

    /**
     * Receives the row's Address on a single click; nothing happens while it is null.
     */
    public ItemClick<Address> itemClick;

    public ItemLongClick<Address> itemLongClick;// 长按事件

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new AddressHolder(RvHelper.inflate(R.layout.item_address, viewGroup));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {
            // The final local is what the listeners below capture, so each listener reports the
            // Address this position held when it was bound.
            final Address address = (Address) datas.get(i);
            final AddressHolder addressHolder = ((AddressHolder) holder);
            final Activity mActivity = (Activity) holder.itemView.getContext();
            addressHolder.render(address);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClick != null) {
                        itemClick.onItemClick(address);
                    }
                }
            }, holder.itemView);

            BindHelper.bindLongClick(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClick != null) {
                        itemLongClick.onItemLongClick(address);
                    }
                    // Returning true consumes the long press, so no single click is delivered
                    // after it.
                    return true;
                }
            }, holder.itemView);

        } catch (Throwable e) {
            // Any failure, such as an item that is not an Address, is logged, and the row keeps
            // whatever was bound before the failure instead of crashing the list.
            LogUtils.e(e);
        }
    }
}
