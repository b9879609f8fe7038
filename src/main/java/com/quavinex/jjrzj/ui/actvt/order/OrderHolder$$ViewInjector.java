/*
 * Binds the seven views of an order row into OrderHolder's public fields and clears them again.
 * inject looks up each id in the source with findRequiredView, which throws with the quoted field
 * name if the view is missing, then casts it to the field's type. reset nulls the same seven
 * fields, so both lists must change together whenever OrderHolder's annotated fields change.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

// Generated code from Butter Knife. Do not modify!
public class OrderHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.order.OrderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order_item, "field 'rvOrderItem'");
    target.rvOrderItem = finder.castView(view, R.id.rv_order_item, "field 'rvOrderItem'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, R.id.tv_delivery, "field 'tvDelivery'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_buyed, "field 'tvBuyed'");
    target.tvBuyed = finder.castView(view, R.id.tv_buyed, "field 'tvBuyed'");
  }

  /**
   * Nulls each field inject set, in the same order, so the holder keeps no references to its row's
   * views.
   */
  @Override public void reset(T target) {
    target.rvOrderItem = null;
    target.tvSum = null;
    target.tvDelivery = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.tvCancel = null;
    target.tvBuyed = null;
  }
}
