/*
 * Binds the fragment's five view fields to views looked up by id in the given source, and clears
 * them again. inject finds each required view and casts it to its field's type. reset sets the
 * same fields back to null so the fragment keeps no views afterwards.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class ShopItemListFrag$$ViewInjector<T extends ShopItemListFrag> implements ButterKnife.Injector<T> {
	/**
	 * Each view is fetched with findRequiredView, so a layout missing any of these ids makes
	 * inject fail. The field name in the message shows which view was missing.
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
	 * Clears exactly the five fields that inject assigned.
	 */
	@Override public void reset(T target) {
		target.rvMain = null;
		target.swipeTarget = null;
		target.googleProgressHeader = null;
		target.googleProgressFooter = null;
		target.stlMain = null;
	}
}
