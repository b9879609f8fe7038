/*
 * ButterKnife injector for ShopItemCardHolder that looks up the cover image and the promo price,
 * price and title text views. Each is a required view, so a missing id fails injection with that
 * field's description, and reset clears all four.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import com.quavinex.jjrzj.R;

public class ShopItemCardHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemCardHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.tvPromoprice = finder.castView(finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'"), R.id.tv_promoprice, "field 'tvPromoprice'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void reset(T target) {
        target.ivCover = null;
        target.tvPromoprice = null;
        target.tvPrice = null;
        target.tvTitle = null;
    }
}
