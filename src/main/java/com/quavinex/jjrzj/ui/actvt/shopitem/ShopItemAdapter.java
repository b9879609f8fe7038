/*
 * Adapter for a shop listing with one header and a list of ShopItem rows, built on
 * HeaderRecyclerViewAdapter. The header hosts a nested category grid driven by ShopCataAdapter and
 * an ad banner. ShopItemHolder draws each row, and a click on a row opens a web detail page
 * configured through WebConfig. The header data object supplies both the category list and the
 * ads, and it is read again each time the header is bound.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.home.GlideImageLoader;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, ShopItemHeaderData, ShopItem, String> {
    private ShopItemId itemDecoration = new ShopItemId(1);

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemHolder(RvHelper.inflate(R.layout.item_shopitem, parent));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Any exception in this bind, including a cast failure, is caught and logged, so one
            // bad row does not crash the list.
            final ShopItem item = getItem(position);
            ShopItemHolder holder = (ShopItemHolder) viewHolder;
            holder.render(item);
            final Activity activity = RvHelper.getActivity(viewHolder);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page opens with a fixed title, sharing and a progress bar
                    // enabled, and the item's id serves both to build the detail URL and as objid.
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
        } catch (Throwable ex) {
            LogUtils.e(ex);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(RvHelper.inflate(R.layout.item_shopitem_header, parent)) {
        };
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {
        // The header object must be set before binding. Its ads list is captured in a final local
        // so the banner click listener reads the same list the covers were built from.
        ShopItemHeaderData item = getHeader();
        Activity activity = (Activity) headerViewHolder.itemView.getContext();
        final List<Ad> ads = item.ads;
        RecyclerView rvCata = ButterKnife.findById(headerViewHolder.itemView, R.id.rv_cata);
        if (rvCata != null) {
            List<ShopCata> cataList = item.cataList;
            if (RvHelper.size(cataList) > 0) {
                rvCata.setVisibility(View.VISIBLE);
                // The nested adapter is created once per header view and then reused: later binds
                // only swap in the new list and notify, instead of building a new layout manager
                // and adapter on every rebind.
                if (rvCata.getAdapter() == null) {
                    ShopCataAdapter adapter = new ShopCataAdapter();
                    adapter.setDatas(cataList);
                    // Five columns, so the ten-slot cap of a collapsed ShopCataAdapter fills two
                    // rows.
                    rvCata.setLayoutManager(new NoScrollGridLayoutManager(activity, 5));
                    rvCata.setAdapter(adapter);
                } else {
                    ShopCataAdapter adapter = (ShopCataAdapter) rvCata.getAdapter();
                    adapter.setDatas(cataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty or null category list hides the grid entirely instead of leaving an
                // empty area.
                rvCata.setVisibility(View.GONE);
            }
        }

        Banner banner = ButterKnife.findById(headerViewHolder.itemView, R.id.banner_headline);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        // Covers are collected in ad order, so banner position i maps back to ads index i in the
        // click listener.
        List<String> covers = new ArrayList<>();
        if (RvHelper.size(ads) > 0) {
            for (Ad ad : ads) {
                covers.add(ad.cover);
            }
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // getSafely guards the index lookup, and a click on an ad without a link is
                // ignored.
                Ad ad = ArrayUtils.getSafely(ads, position);
                if (ad != null && !TextUtils.isEmpty(ad.link)) {
                    RouteUtil.openLink(activity, ad.link, "");
                }
            }
        });
        // The banner is reconfigured on every header bind; autoplay turns pages with a delay of
        // 3000.
        banner.setImages(covers);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // start is only called when there are ads, so an empty ad list leaves the banner
        // configured but not running.
        if (RvHelper.size(ads) > 0) {
            banner.start();
        }
    }
}
