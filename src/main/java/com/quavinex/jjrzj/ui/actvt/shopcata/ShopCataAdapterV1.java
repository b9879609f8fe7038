/*
 * Lists product categories, each row showing the category title and a nested two-column grid of
 * that category's products. onBindViewHolder renders the title through ShopCataHolderV1 and binds
 * a title tap that routes to the category's sale list. It then feeds cata.shopItemList to a
 * ShopItemInCataAdapter kept on the row's inner RecyclerView. getItemCount caps the list at ten
 * rows unless showAll is set.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemByCataIdV1;
import com.quavinex.jjrzj.ui.util.RouteUtil;

import java.util.List;

public class ShopCataAdapterV1 extends RvAdapterV1 {


    /**
     * Read on every getItemCount call, so changing it after the adapter is attached needs a
     * notifyDataSetChanged before the list changes length.
     */
    public boolean showAll = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCataHolderV1(RvHelper.inflate(R.layout.item_shopcata_v1, parent));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding, such as a datas entry that is not a ShopCata, is logged and
        // leaves the row with whatever it already showed.
        try {
            final ShopCata cata = (ShopCata) datas.get(position);
            final ShopCataHolderV1 cataHolder = (ShopCataHolderV1) holder;
            final Activity activity = (Activity) holder.itemView.getContext();

            cataHolder.render(cata);


            //点击去往列表页
            BindHelper.bindSingleClick(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               RouteUtil.openSaleListByCata(activity, cata);
                                           }
                                       }
                    , cataHolder.tvTitle);

            List<ShopItem> shopItemList = cata.shopItemList;
            if (RvHelper.size(shopItemList) > 0) {
                cataHolder.rvShopitem.setVisibility(View.VISIBLE);
                // The inner adapter, layout manager and 12dp spacing decoration are created only
                // on a row's first bind. A recycled row reuses its adapter and just swaps the
                // list, so the decoration is added once and spacing does not grow on each rebind.
                if (cataHolder.rvShopitem.getAdapter() == null) {
                    ShopItemInCataAdapter shopItemAdapter = new ShopItemInCataAdapter();
                    shopItemAdapter.setDatas(shopItemList);
                    NoScrollGridLayoutManager glm = new NoScrollGridLayoutManager(activity, 2);
                    cataHolder.rvShopitem.setLayoutManager(glm);
                    cataHolder.rvShopitem.addItemDecoration(new ShopItemByCataIdV1(DensityUtils.dp2px(activity, 12.0F)));
                    cataHolder.rvShopitem.setAdapter(shopItemAdapter);
                } else {
                    ShopItemInCataAdapter shopItemAdapter = (ShopItemInCataAdapter) cataHolder.rvShopitem.getAdapter();
                    shopItemAdapter.setDatas(shopItemList);
                    shopItemAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty product list hides the inner grid, so a recycled row does not keep
                // showing the previous category's products.
                cataHolder.rvShopitem.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    //未显示全部时最多显示10条
    @Override
    public int getItemCount() {
        if (showAll) {
            return super.getItemCount();
        } else {
            // Example: 14 categories with showAll false gives 10, and 6 categories gives 6.
            int size = RvHelper.size(datas);
            if (size > 10) {
                size = 10;
            }
            return size;
        }
    }


}
