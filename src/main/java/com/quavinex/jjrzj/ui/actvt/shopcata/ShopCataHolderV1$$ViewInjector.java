/*
 * ButterKnife injector that fills the four view fields of ShopCataHolderV1 from the inflated row
 * and clears them again on reset.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class ShopCataHolderV1$$ViewInjector<T extends ShopCataHolderV1> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if an id is absent, so
        // item_shopcata_v1 must contain all four ids. castView then converts each view to its
        // field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
        target.lineLeft = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight'");
        target.ivArrowRight = finder.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'");
        view = finder.findRequiredView(source, R.id.rv_shopitem, "field 'rvShopitem'");
        target.rvShopitem = finder.castView(view, R.id.rv_shopitem, "field 'rvShopitem'");
    }

    @Override
    public void reset(T target) {
        target.lineLeft = null;
        target.tvTitle = null;
        target.ivArrowRight = null;
        target.rvShopitem = null;
    }
}
