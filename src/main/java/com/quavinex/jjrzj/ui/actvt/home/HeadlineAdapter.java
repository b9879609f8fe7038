/*
 * Feeds a RecyclerView with one banner header followed by headline rows, using
 * HeaderRecyclerViewAdapter's split between header and item holders. Item rows are inflated into
 * HeadlineHolder and filled with the title, digest and counters. Tapping a row builds a WebConfig
 * and opens the headline detail page. The header is a plain holder whose banner is filled from the
 * ads in HeadlineHeaderData, and tapping a slide opens that ad's link.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HeadlineAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, HeadlineHeaderData, Headline, String> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new HeadlineHolder(RvHelper.inflate(R.layout.item_headline, parent));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure while binding, such as a null item or a context that is not an Activity, is
        // caught and logged, and the row keeps whatever it showed before.
        try {
            Headline it = getItem(position);
            final HeadlineHolder myHolder = (HeadlineHolder) holder;
            // Prefixing an empty string turns a null title or digest into the text null instead of
            // throwing.
            myHolder.tvTitle.setText("" + it.title);
            myHolder.tvDigest.setText("" + it.digest);
            myHolder.tvView.setText(String.valueOf(it.view));
            myHolder.tvCollect.setText(String.valueOf(it.collect));
            myHolder.tvComment.setText(String.valueOf(it.commentnum));

            // The cast assumes the row was inflated with an Activity context, which both the image
            // loader and the detail page launch need.
            final Activity activity = (Activity) myHolder.itemView.getContext();


            GlideUtils.loadUrlLogoSized(it.cover, myHolder.ivCover, activity);

            // The listener captures this bind's headline, so it is set again on every bind to keep
            // the tap in step with the current data.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebConfig config = new WebConfig<>(it);
                    config.title = "头条详情";
                    config.url = LinkUtil.openHeadlineDetailUrl(it.id);
                    config.showShare = true;
                    config.objid = it.id;
                    RouteUtil.openHeadlineDetailPage(activity, config);
                }
            }, myHolder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(RvHelper.inflate(R.layout.item_headline_header, parent)) {
        };
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        Banner myBanner;
        // getHeader is dereferenced directly, so header data must be set before the header row is
        // bound.
        final HeadlineHeaderData headerData = getHeader();
        final List<Ad> ads = headerData.ads;
        final Activity activity = (Activity) holder.itemView.getContext();
        myBanner = ButterKnife.findById(holder.itemView, R.id.banner_headline);
        myBanner.setBannerStyle(1);
        //设置图片加载器
        myBanner.setImageLoader(new GlideImageLoader());
        // Covers are collected in ad order, so a slide's position matches the ad index used in the
        // click listener. For example, tapping slide 1 opens the link of the ad at index 1.
        List<String> covers = new ArrayList<>();
        if (RvHelper.size(ads) > 0) {
            for (Ad ad : ads) {
                covers.add(ad.cover);
            }
        }

        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Ad ad = ArrayUtils.getSafely(ads, position);
                // Ads with no link do nothing on tap, and getSafely covers positions outside the
                // list.
                if (ad != null && !TextUtils.isEmpty(ad.link)) {
                    RouteUtil.openLink(activity, ad.link, "");
                }
            }
        });

        myBanner.setImages(covers);
        //设置banner动画效果
        myBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        myBanner.isAutoPlay(true);
        //设置轮播时间
        myBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        myBanner.setIndicatorGravity(6);

        // start runs only after every setting above and only when there is at least one ad, so an
        // empty ad list leaves the banner unstarted.
        if (RvHelper.size(ads) > 0) {
            //banner设置方法全部调用完毕时最后调用
            myBanner.start();
        }
    }
}
