/*
 * Connects UserFrag's fourteen view fields to the views of an inflated layout, and later
 * disconnects them. inject looks up each resource id in source through the ButterKnife Finder and
 * casts the view to the field's type, so it can only run once the layout exists. A missing id or a
 * wrong view type makes the Finder throw, with the quoted field name in the message. reset sets
 * the same fourteen fields back to null, so the fragment keeps no reference to views that have
 * been released.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

/**
 * T is bounded by UserFrag so the injector can write that class's package-private fields directly;
 * a subclass of UserFrag is bound with the same ids.
 */
public class UserFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.user.UserFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView into castView.
        View view;
        // Each id takes two steps: findRequiredView fails if source has no view with that id, and
        // castView fails if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'");
        target.googleProgressHeader = finder.castView(view, R.id.googleProgress_header, "field 'googleProgressHeader'");
        view = finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'");
        target.googleProgressFooter = finder.castView(view, R.id.googleProgress_footer, "field 'googleProgressFooter'");
        view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
        target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
        view = finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'");
        target.guideline2 = finder.castView(view, R.id.guideline2, "field 'guideline2'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.fl_info_bg, "field 'flInfoBg'");
        target.flInfoBg = finder.castView(view, R.id.fl_info_bg, "field 'flInfoBg'");
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_balance_title, "field 'tvBalanceTitle'");
        target.tvBalanceTitle = finder.castView(view, R.id.tv_balance_title, "field 'tvBalanceTitle'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
        target.tvIncomeTitle = finder.castView(view, R.id.tv_income_title, "field 'tvIncomeTitle'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        // The id here is rv_portal while the field and its message say rvMain, so a failure
        // message names the field, not the layout id.
        view = finder.findRequiredView(source, R.id.rv_portal, "field 'rvMain'");
        target.rvMain = finder.castView(view, R.id.rv_portal, "field 'rvMain'");
    }

    @Override
    public void reset(T target) {
        // Clears fields in the same order inject filled them; a field added to inject needs a
        // matching line here, or the old view stays referenced after reset.
        target.swipeTarget = null;
        target.googleProgressHeader = null;
        target.googleProgressFooter = null;
        target.stlMain = null;
        target.guideline2 = null;
        target.ivBg = null;
        target.flInfoBg = null;
        target.civAvatar = null;
        target.tvName = null;
        target.tvBalanceTitle = null;
        target.tvBalance = null;
        target.tvIncomeTitle = null;
        target.tvIncome = null;
        target.rvMain = null;
    }
}
