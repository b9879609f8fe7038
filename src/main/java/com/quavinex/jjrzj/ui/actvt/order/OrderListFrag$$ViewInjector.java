/*
 * Binds the order list fragment's five views (the list, its multi-state wrapper, the header and
 * footer progress views and the swipe layout) into its package-private fields. inject throws
 * through findRequiredView if a view is missing, naming the field. reset nulls the same five
 * fields, so both methods must follow the fragment's annotated fields.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

// Generated code from Butter Knife. Do not modify!
public class OrderListFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.order.OrderListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'");
    target.googleProgressHeader = finder.castView(view, R.id.googleProgress_header, "field 'googleProgressHeader'");
    view = finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'");
    target.googleProgressFooter = finder.castView(view, R.id.googleProgress_footer, "field 'googleProgressFooter'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  /**
   * Clears each field inject set, so the fragment holds no views after reset.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
