/*
 * Copies the four text views of an item_collect row into the matching CollectHolder fields. inject
 * finds each required id in the source and casts it, failing with the quoted field name if a view
 * is missing.
 */
package com.quavinex.jjrzj.ui.actvt.portal.collect;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CollectHolder$$ViewInjector<T extends CollectHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
  }

  /**
   * Clears every field that inject set, so the holder drops its references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvData = null;
    target.tvView = null;
  }
}
