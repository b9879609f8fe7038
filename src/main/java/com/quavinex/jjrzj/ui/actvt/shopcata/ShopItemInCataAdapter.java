/*
 * Shows the products of one category and serves as the inner grid of each category row.
 * ShopItemHolder.render draws each item, and a tap anywhere on the item opens the product detail
 * page through RouteUtil, using a WebConfig built from that item.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemHolder;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;

//分类下的商品列表
public class ShopItemInCataAdapter extends RvAdapterV1 {



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemHolder(RvHelper.inflate(R.layout.item_shopitem, parent));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A binding error, for example a datas entry that is not a ShopItem, is logged and the
        // cell is left as rendered so far.
        try {
            final ShopItem item = (ShopItem) datas.get(position);
            ShopItemHolder itemHolder = (ShopItemHolder) holder;
            itemHolder.render(item);

            // The activity is captured at bind time and used later by the click listener.
            final Activity activity = RvHelper.getActivity(holder);

            BindHelper.bindSingleClick(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // The config carries the item itself and uses its id
                                               // twice: inside the detail URL built by LinkUtil and
                                               // as objid. The page title is fixed, and sharing and
                                               // a progress indicator are switched on.
                                               WebConfig<ShopItem> config = new WebConfig<>(item);
                                               config.title = "商品详情";
                                               config.url = LinkUtil.openShopItemDetailUrl(item.id);
                                               config.showShare = true;
                                               config.objid = item.id;
                                               config.fixTitle = true;
                                               config.showProgress = true;

                                               RouteUtil.openShopItemDetailPage(activity, config);
                                           }
                                       }
                    , itemHolder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

}
