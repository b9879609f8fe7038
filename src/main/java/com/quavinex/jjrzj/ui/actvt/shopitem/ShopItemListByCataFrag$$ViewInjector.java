/*
 * Wires the five views of ShopItemListByCataFrag from the source by resource id: the list, its
 * multi-state wrapper, the two progress indicators and the swipe layout. reset clears the same
 * fields again.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

public class ShopItemListByCataFrag$$ViewInjector<T extends ShopItemListByCataFrag> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so the fragment's
   * layout must contain all five ids; castView then checks that each view matches its field type.
   */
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
   * Nulls every field set by inject, so the fragment keeps no references to its old views.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
