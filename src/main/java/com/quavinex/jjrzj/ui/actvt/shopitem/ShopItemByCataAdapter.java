/*
 * Plain adapter for a category's product list: each element of datas is cast to ShopItem and
 * rendered by ShopItemHolder. Each row also gets a single-click handler that opens the same web
 * detail page as ShopItemAdapter rows, built from a WebConfig carrying the item's id.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class ShopItemByCataAdapter extends RvAdapterV1 {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemHolder(RvHelper.inflate(R.layout.item_shopitem, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // There is no try/catch here, so an element in datas that is not a ShopItem throws
        // ClassCastException during binding.
        final ShopItem item = (ShopItem) datas.get(position);
        ShopItemHolder holder = (ShopItemHolder) viewHolder;
        holder.render(item);
        final Activity activity = RvHelper.getActivity(viewHolder);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebConfig payload = new WebConfig(item);
                payload.title = "商品详情";
                payload.url = LinkUtil.openShopItemDetailUrl(item.id);
                payload.showShare = true;
                payload.objid = item.id;
                payload.fixTitle = true;
                payload.showProgress = true;
                RouteUtil.openShopItemDetailPage(activity, payload);
            }
        }, holder.itemView);
    }
}
