/*
 * Finds six widgets in a CartActionHolder's item view by resource id, assigns them to the holder's
 * fields, and clears those fields again on reset. ButterKnife.inject, called from the
 * CartActionHolder constructor, runs inject here. The ids match the bottom-bar widgets that
 * CartFrag$$ViewInjector binds on the fragment.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CartActionHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.cart.CartActionHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source view, and castView throws if
        // the widget is not of the field's type. The quoted field name only labels that error.
        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
        view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tvAmountTitle'");
        target.tvAmountTitle = finder.castView(view, R.id.tv_amount_title, "field 'tvAmountTitle'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    }

    @Override
    public void reset(T target) {
        // Nulls each field that inject assigned, so the holder drops its widget references.
        target.ivCheck = null;
        target.checkBox = null;
        target.tvAmountTitle = null;
        target.tvAmount = null;
        target.btnMain = null;
        target.btnDelete = null;
    }
}
