/*
 * Binds the title text and the tag layout of SearchEvHolder by id, and reset clears both fields; a
 * missing or mistyped view makes inject fail with the quoted field name.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class SearchEvHolder$$ViewInjector<T extends SearchEvHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_hot, "field 'tvTitleHot'");
    target.tvTitleHot = finder.castView(view, R.id.tv_title_hot, "field 'tvTitleHot'");


    view = finder.findRequiredView(source, R.id.ftl_search, "field 'ftlSearch'");
    target.ftlSearch = finder.castView(view, R.id.ftl_search, "field 'ftlSearch'");

  }

  @Override public void reset(T target) {
    target.tvTitleHot = null;
    target.ftlSearch = null;

  }
}
