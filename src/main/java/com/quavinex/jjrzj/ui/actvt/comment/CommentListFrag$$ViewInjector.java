/*
 * Binds the fragment's recycler, state view, the two progress indicators and the swipe-to-load
 * container to its fields; reset nulls all five.
 */
package com.quavinex.jjrzj.ui.actvt.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

public class CommentListFrag$$ViewInjector<T extends CommentListFrag> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView and castView fail at inject time, naming the quoted field, when an id is
    // absent from the layout or belongs to a different view type.
    target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
    target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.googleProgressHeader = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'"), R.id.googleProgress_header, "field 'googleProgressHeader'");
    target.googleProgressFooter = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'"), R.id.googleProgress_footer, "field 'googleProgressFooter'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
  }

  /**
   * After reset, any of these fields read from the fragment is null, so code that can run after
   * unbinding must check before using them.
   */
  @Override
  public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
