/*
 * ButterKnife injector for ShopItemActionHolder: inject looks up the two image views and two
 * DrawMe text buttons by id, each required, so a layout lacking any of them makes injection fail
 * with that field's description; reset clears all four references.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import com.quavinex.jjrzj.R;

public class ShopItemActionHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemActionHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ivCs = finder.castView(finder.findRequiredView(source, R.id.iv_cs, "field 'ivCs'"), R.id.iv_cs, "field 'ivCs'");
        target.ivCart = finder.castView(finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'"), R.id.iv_cart, "field 'ivCart'");
        target.btnMain = finder.castView(finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
        target.btnBuy = finder.castView(finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'"), R.id.btn_buy, "field 'btnBuy'");
    }

    @Override
    public void reset(T target) {
        target.ivCs = null;
        target.ivCart = null;
        target.btnMain = null;
        target.btnBuy = null;
    }
}
