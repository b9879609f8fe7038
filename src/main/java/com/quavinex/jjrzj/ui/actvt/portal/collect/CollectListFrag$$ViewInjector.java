/*
 * Copies the five views of the favourites list layout into the matching CollectListFrag fields.
 * inject finds each id in the given source and casts it to the field's type, failing with the
 * quoted field name if the view is absent. reset clears the same five fields, so the fragment
 * holds no view references afterwards.
 */
package com.quavinex.jjrzj.ui.actvt.portal.collect;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CollectListFrag$$ViewInjector<T extends CollectListFrag> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds one view and then casts it, reusing the single local for all five
   * lookups.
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
   * This must cover every field that inject sets, or a stale view would stay reachable after
   * reset.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
  }
}
