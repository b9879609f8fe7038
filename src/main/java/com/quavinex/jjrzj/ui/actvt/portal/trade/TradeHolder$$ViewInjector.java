/*
 * Binds TradeHolder's title, amount and content TextViews by id. It fails with the field's name if
 * one is missing or is not a TextView. reset clears all three.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class TradeHolder$$ViewInjector<T extends TradeHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvContent = null;
  }
}
