/*
 * Binds eleven widgets from a CartFrag's layout onto its fields and nulls them again on reset.
 * Each lookup goes through findRequiredView and castView, so a missing id or a wrong widget type
 * makes injection fail with the quoted field name in the message. The first five are the list, its
 * state view, two progress views and the swipe layout. The last six use the same bottom-bar ids
 * that CartActionHolder$$ViewInjector binds.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class CartFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.cart.CartFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
        // These six are looked up in the fragment's own layout, which is why CartFrag.initStage
        // can use them directly without a holder.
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
        // After reset, every widget field is null, so the fragment must not touch these widgets
        // again until inject runs.
        target.rvMain = null;
        target.swipeTarget = null;
        target.googleProgressHeader = null;
        target.googleProgressFooter = null;
        target.stlMain = null;
        target.ivCheck = null;
        target.checkBox = null;
        target.tvAmountTitle = null;
        target.tvAmount = null;
        target.btnMain = null;
        target.btnDelete = null;
    }
}
