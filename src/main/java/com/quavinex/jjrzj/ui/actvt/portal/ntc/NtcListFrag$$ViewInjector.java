/*
 * Binds the list screen's five views into NtcListFrag fields: the RecyclerView, the MultiStateView
 * that switches between content and other states, two progress views, and the swipe-to-load
 * container. Each view must exist in the layout with the expected type, or injection stops with an
 * error naming the field. reset sets all five fields back to null.
 */
package com.quavinex.jjrzj.ui.actvt.portal.ntc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

public class NtcListFrag$$ViewInjector<T extends NtcListFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.rvMain = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
    target.swipeTarget = (MultiStateView) finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.googleProgressHeader = (GoogleCircleProgressView) finder.castView(finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'"), R.id.googleProgress_header, "field 'googleProgressHeader'");
    target.googleProgressFooter = (GoogleCircleProgressView) finder.castView(finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'"), R.id.googleProgress_footer, "field 'googleProgressFooter'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
  }

  /**
   * Once reset has run, the fragment's view fields stay null until inject runs again, so code that
   * uses them in between would fail.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
