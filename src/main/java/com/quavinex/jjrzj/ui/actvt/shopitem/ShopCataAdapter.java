/*
 * Grid adapter for shop categories that, unless showAll is set, caps the list at ten slots and
 * turns the tenth into a synthetic entry that leads to the full category page. ShopCataHolder
 * renders each bound cell, and each cell gets a single-click handler. A real category opens a sale
 * list for that category. The synthetic entry first stores the complete datas list on the DrawApp
 * singleton so the page it opens can read it.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class ShopCataAdapter extends RvAdapterV1 {
    /**
     * Both getItemCount and onBindViewHolder read this flag, and flipping it changes the item
     * count, so the adapter must be notified afterwards for RecyclerView to pick up the new size.
     */
    public boolean showAll = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCataHolder(RvHelper.inflate(R.layout.item_shopcata, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // When collapsed, the last visible slot turns into an "all categories" entry
            if (!showAll && position == 9 && RvHelper.size(datas) > 10) {
                ShopCata item = new ShopCata();
                item.icon = "android.resource://com.example.glide/drawable/2130838045";
                item.name = "全部分类";
                ShopCataHolder cataHolder = (ShopCataHolder) holder;
                final Activity activity = (Activity) holder.itemView.getContext();
                cataHolder.render(item);
                BindHelper.bindSingleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full list, not just the slots shown, is handed over through the
                        // shared app object before navigation, so the target page opens only after
                        // this assignment.
                        DrawApp.get().catas = datas;
                        RouteUtil.openPage(activity, -12001);
                    }
                }, holder.itemView);
            } else {
                final ShopCata item = (ShopCata) datas.get(position);
                ShopCataHolder cataHolder = (ShopCataHolder) holder;
                final Activity activity = (Activity) holder.itemView.getContext();
                cataHolder.render(item);
                BindHelper.bindSingleClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtil.openSaleListByCata(activity, item);
                    }
                }, holder.itemView);
            }
        } catch (Throwable ex) {
            // Any failure while binding, such as a context that is not an Activity or an element
            // that is not a ShopCata, is only logged, and the cell may keep whatever the recycled
            // view showed before.
            LogUtils.e(ex);
        }
    }

    @Override
    public int getItemCount() {
        if (showAll) {
            return super.getItemCount();
        } else {
            // When collapsed there are at most ten slots, so the synthetic entry at position 9
            // only appears in place of a real category.
            int size = RvHelper.size(datas);
            if (size > 10) {
                return 10;
            }
            return size;
        }
    }
}
