/*
 * Builds the shop page as one RecyclerView: a header followed by category rows. The header holds
 * an ad banner and, when the layout has it, a five-column category grid, both fed from
 * ShopItemHeaderData. Each category row reuses ShopCataHolderV1 and nests a two-column grid of
 * that category's products using ShopItemInCataAdapter. Title taps open the category's sale list
 * and banner taps open the ad's link. Each nested adapter is created once per view and given new
 * data on later binds.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.im.common.DensityUtils;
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
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopCataAdapter;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemHeaderData;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//商城页
public class ShopItemAdapterV1 extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, ShopItemHeaderData, ShopCata, String> {


    private ShopItemIdInCata itemDecoration = new ShopItemIdInCata(1);

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Rows use the same layout and holder as ShopCataAdapterV1, so item_shopcata_v1 must hold
        // all four injected ids.
        return new ShopCataHolderV1(RvHelper.inflate(R.layout.item_shopcata_v1, parent));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Errors while binding a row are logged and swallowed, so a bad category leaves only its
        // own row unfilled instead of crashing the list.
        try {
            final ShopCata cata = getItem(position);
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
                // Setup runs only on the row's first bind. The 2dp ShopItemIdInCata spacing is
                // therefore added once, and a recycled row just receives the new list.
                if (cataHolder.rvShopitem.getAdapter() == null) {
                    ShopItemInCataAdapter shopItemAdapter = new ShopItemInCataAdapter();
                    shopItemAdapter.setDatas(shopItemList);
                    NoScrollGridLayoutManager glm = new NoScrollGridLayoutManager(activity, 2);
                    cataHolder.rvShopitem.addItemDecoration(new ShopItemIdInCata(DensityUtils.dp2px(activity, 2.0F)));
                    cataHolder.rvShopitem.setLayoutManager(glm);
                    cataHolder.rvShopitem.setAdapter(shopItemAdapter);
                } else {
                    ShopItemInCataAdapter shopItemAdapter = (ShopItemInCataAdapter) cataHolder.rvShopitem.getAdapter();
                    shopItemAdapter.setDatas(shopItemList);
                    shopItemAdapter.notifyDataSetChanged();
                }
            } else {
                // Hiding the grid for a category with no products stops a recycled row from
                // showing another category's items.
                cataHolder.rvShopitem.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, final int viewType) {

        View v = RvHelper.inflate(R.layout.item_shopitem_header, parent);
        // A bare ViewHolder is enough because onBindHeaderViewHolder finds its views by id on
        // every bind.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        //渲染 广告 和 分类
        ShopItemHeaderData header = getHeader();
        final Activity activity = (Activity) (holder.itemView.getContext());

        final List<Ad> ads = header.ads;


        // rv_cata is optional: when the header layout lacks it, the category grid is skipped. The
        // banner lookup below has no such check, so banner_headline must exist.
        RecyclerView rvCata =
                ButterKnife.findById(holder.itemView, R.id.rv_cata);
        if(rvCata!=null) {
            List<ShopCata> cataList = header.cataList;
            if (RvHelper.size(cataList) > 0) {
                rvCata.setVisibility(View.VISIBLE);
                if (rvCata.getAdapter() == null) {
                    ShopCataAdapter shopCataAdapter = new ShopCataAdapter();
                    shopCataAdapter.setDatas(cataList);
                    // Same once-only pattern as the rows: a five-column grid created on first
                    // bind, with data swapped afterwards.
                    NoScrollGridLayoutManager glm = new NoScrollGridLayoutManager(activity, 5);
                    rvCata.setLayoutManager(glm);
                    rvCata.setAdapter(shopCataAdapter);
                } else {
                    ShopCataAdapter shopCataAdapter = (ShopCataAdapter) rvCata.getAdapter();
                    shopCataAdapter.setDatas(cataList);
                    shopCataAdapter.notifyDataSetChanged();
                }
            } else {
                rvCata.setVisibility(View.GONE);
            }
        }

        Banner banner = ButterKnife.findById(holder.itemView, R.id.banner_headline);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        // Images are added in ad order, so banner position n matches index n of ads in the click
        // listener.
        if (RvHelper.size(ads)>0) {
            for (Ad ad : ads) {
                images.add(ad.cover);
            }
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ads with a missing or empty link open nothing when tapped.
                final Ad ad = ArrayUtils.getSafely(ads,position);
                if(ad!=null && !TextUtils.isEmpty(ad.link)){
                    RouteUtil.openLink(activity, ad.link, "");
                }
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Autoplay advances every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // With no ads the images are still set, but start is never called, so the banner does not
        // begin playing.
        if(RvHelper.size(ads)>0) {
            banner.start();
        }

    }

}
