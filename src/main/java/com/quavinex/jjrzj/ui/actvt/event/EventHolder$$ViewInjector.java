/*
 * Fills the five view fields of an EventHolder from a row view: each id is looked up with
 * findRequiredView, which fails and names the quoted field when the id is absent, then cast to the
 * field's type. reset sets the same five fields back to null so the holder keeps no view
 * references.
 */
package com.quavinex.jjrzj.ui.actvt.event;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class EventHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.event.EventHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the field in the failure message.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void reset(T target) {
    target.ivCover = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvPeriod = null;
    target.tvStatus = null;
  }
}
