/*
 * Shows PortalItem entries in a RecyclerView. Each row is inflated from item_portal into a
 * PortalHolder, and each bind renders the item at that position and attaches a single-click
 * listener to the whole row view.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;

/**
 * List of portal entries. Taps are forwarded to itemClick, which may be left unset.
 */
public class PortalAdapter extends RvAdapterV1 {
    public ItemClick<PortalItem> itemClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PortalHolder(RvHelper.inflate(R.layout.item_portal, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // datas comes from RvAdapterV1, and the cast assumes it holds PortalItem objects. A
            // bad index or a wrong type is caught below and only logged, so the row keeps whatever
            // it showed before.
            final PortalItem item = (PortalItem) datas.get(position);
            PortalHolder portalHolder = (PortalHolder) holder;
            Activity activity = (Activity) holder.itemView.getContext();
            portalHolder.render(item);
            // The listener captures the item from this bind, so a tap reports the item the row was
            // last bound to.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClick is read at tap time, so it can be set or replaced after the rows
                    // are bound.
                    if (itemClick != null) {
                        itemClick.onItemClick(item);
                    }
                }
            }, holder.itemView);
        } catch (Throwable t) {
            LogUtils.e(t);
        }
    }
}
