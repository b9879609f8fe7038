/*
 * Binds the six views SearchFrag uses: the same five list views as WalletFrag plus the etMid
 * search box. inject looks up each one and casts it into the target's field, and reset sets each
 * back to null.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class SearchFrag$$ViewInjector<T extends SearchFrag> implements ButterKnife.Injector<T> {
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


    // etMid is bound like the others, so a layout without et_mid makes inject fail.
    view = finder.findRequiredView(source, R.id.et_mid, "field 'etMid'");
    target.etMid = finder.castView(view, R.id.et_mid, "field 'etMid'");

  }

  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.googleProgressHeader = null;
    target.googleProgressFooter = null;
    target.stlMain = null;
    target.etMid = null;

  }
}
