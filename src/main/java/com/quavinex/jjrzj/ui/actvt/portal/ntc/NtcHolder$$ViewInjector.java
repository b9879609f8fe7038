/*
 * Wires the four TextView fields of NtcHolder to views looked up by id in the row, and clears them
 * again on reset. findRequiredView fails if an id is missing from the layout. castView fails if
 * the view found is not a TextView. The quoted field name appears in either error message.
 */
package com.quavinex.jjrzj.ui.actvt.portal.ntc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class NtcHolder$$ViewInjector<T extends NtcHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvCreated = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'"), R.id.tv_created, "field 'tvCreated'");
    target.tvContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_view, "field 'tvView'"), R.id.tv_view, "field 'tvView'");
  }

  /**
   * After reset every field is null until inject runs again, so the holder holds no view
   * references in between.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvCreated = null;
    target.tvContent = null;
    target.tvView = null;
  }
}
