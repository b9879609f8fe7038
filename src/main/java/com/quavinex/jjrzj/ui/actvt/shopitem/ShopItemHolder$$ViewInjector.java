/*
 * Binds ShopItemHolder's four view fields (cover, title, price and promotional price) by resource
 * id. inject finds each required view in the source and casts it to the field's type, and reset
 * nulls the same four fields.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class ShopItemHolder$$ViewInjector<T extends ShopItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'");
    target.tvPromoprice = finder.castView(view, R.id.tv_promoprice, "field 'tvPromoprice'");
  }

  /**
   * Kept in step with inject so that every field injected there is released here.
   */
  @Override public void reset(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPromoprice = null;
  }
}
