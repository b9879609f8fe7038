/*
 * Copies the amount title, amount text and main button of the pay sheet's layout into the matching
 * fields of a PayDialogHolder, and sets them back to null on reset. Each id goes through
 * findRequiredView, so a layout without one of them stops injection, and the quoted field name
 * appears in the error.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class PayDialogHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.order.PayDialogHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tvAmountTitle'");
    target.tvAmountTitle = finder.castView(view, R.id.tv_amount_title, "field 'tvAmountTitle'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
  }

  @Override public void reset(T target) {
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.btnMain = null;
  }
}
