/*
 * Binds the eight view fields of a cart row holder to their layout views, and clears them again.
 * inject looks up each id under the given source and casts the view to the field's type. reset
 * nulls the same eight fields, so the holder keeps no view references after unbinding.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CartItemHolder$$ViewInjector<T extends CartItemHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing, so a row
    // layout lacking any of these ids breaks at inject time instead of leaving a null field.
    target.ivCheck = finder.castView(finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'"), R.id.iv_check, "field 'ivCheck'");
    target.checkBox = finder.castView(finder.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'");
    target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvStyle = finder.castView(finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'"), R.id.tv_style, "field 'tvStyle'");
    target.tvPromoprice = finder.castView(finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'"), R.id.tv_promoprice, "field 'tvPromoprice'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.llNum = finder.castView(finder.findRequiredView(source, R.id.ll_num, "field 'llNum'"), R.id.ll_num, "field 'llNum'");
  }

  @Override
  public void reset(T target) {
    target.ivCheck = null;
    target.checkBox = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvStyle = null;
    target.tvPromoprice = null;
    target.tvNum = null;
    target.llNum = null;
  }
}
