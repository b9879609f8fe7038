/*
 * ButterKnife injector that binds ShopCataHolder's icon and title fields to their views in the
 * item layout, failing with the given field description when a required view is absent, and
 * clearing both fields again on reset.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import com.quavinex.jjrzj.R;

public class ShopCataHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.shopitem.ShopCataHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void reset(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
    }
}
