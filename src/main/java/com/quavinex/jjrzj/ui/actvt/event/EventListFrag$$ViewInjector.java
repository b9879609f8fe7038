/*
 * Connects an EventListFrag to its layout: the list, the multi-state container, the two progress
 * views and the swipe-to-load layout are each found by id and cast to the field's declared type,
 * failing with the field name if an id is missing. reset nulls the same five fields, after which
 * they must not be used until inject runs again.
 */
package com.quavinex.jjrzj.ui.actvt.event;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class EventListFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.event.EventListFrag> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'");
    target.googleProgressHeader = finder.castView(view, R.id.googleProgress_header, "field 'googleProgressHeader'");
    view = finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'");
    target.googleProgressFooter = finder.castView(view, R.id.googleProgress_footer, "field 'googleProgressFooter'");
    // stlMain is the view the fragment drives for its refresh and load-more callbacks.
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  @Override
  public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
