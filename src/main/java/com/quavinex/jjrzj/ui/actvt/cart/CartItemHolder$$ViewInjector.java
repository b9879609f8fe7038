package com.quavinex.jjrzj.ui.actvt.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;

public class CartItemHolder$$ViewInjector<T extends CartItemHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the inflated layout. castView fails when
    // the found view is not the field's type.
    target.ivCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'"), R.id.iv_check, "field 'ivCheck'");
    target.checkBox = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'");
    target.ivCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvStyle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'"), R.id.tv_style, "field 'tvStyle'");
    target.tvPromoprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'"), R.id.tv_promoprice, "field 'tvPromoprice'");
    target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.llNum = (AmountView) finder.castView((View) finder.findRequiredView(source, R.id.ll_num, "field 'llNum'"), R.id.ll_num, "field 'llNum'");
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
