/*
 * Fills the five view fields of a CartItemConfirmHolder from its row view, and clears them again.
 * inject looks up each id through the Finder and casts the view to the field's type. reset sets
 * every field back to null.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CartItemConfirmHolder$$ViewInjector<T extends CartItemConfirmHolder>
		implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		// findRequiredView fails with the quoted field name when the layout lacks the id, so the
		// layout ids and these lookups must change together.
		target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
		target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
		target.tvStyle = finder.castView(finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'"), R.id.tv_style, "field 'tvStyle'");
		target.tvPromoprice = finder.castView(finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'"), R.id.tv_promoprice, "field 'tvPromoprice'");
		target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
	}

	@Override public void reset(T target) {
		target.ivCover = null;
		target.tvName = null;
		target.tvStyle = null;
		target.tvPromoprice = null;
		target.tvNum = null;
	}
}
