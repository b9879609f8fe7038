/*
 * Binds TradeHeaderHolder's seven views by id. Four are TextViews checked with castView, and three
 * are plain Views taken straight from findRequiredView. If any id is missing from the layout,
 * injection stops with an error naming the field. reset sets all seven fields back to null.
 */
package com.quavinex.jjrzj.ui.actvt.portal.trade;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class TradeHeaderHolder$$ViewInjector<T extends TradeHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvAmount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvAmountDes = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_amount_des, "field 'tvAmountDes'"), R.id.tv_amount_des, "field 'tvAmountDes'");
    target.tvRecharge = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'"), R.id.tv_recharge, "field 'tvRecharge'");
    // A plain View field needs no type check, so castView is skipped for the three line fields.
    target.line0 = (View) finder.findRequiredView(source, R.id.line_0, "field 'line0'");
    target.line1 = (View) finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvWithdraw = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'"), R.id.tv_withdraw, "field 'tvWithdraw'");
    target.line2 = (View) finder.findRequiredView(source, R.id.line_2, "field 'line2'");
  }

  /**
   * The fields stay null from here until inject runs again.
   */
  @Override public void reset(T target) {
    target.tvAmount = null;
    target.tvAmountDes = null;
    target.tvRecharge = null;
    target.line0 = null;
    target.line1 = null;
    target.tvWithdraw = null;
    target.line2 = null;
  }
}
