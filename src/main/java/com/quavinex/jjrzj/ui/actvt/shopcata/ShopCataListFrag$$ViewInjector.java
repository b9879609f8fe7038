/*
 * ButterKnife injector for ShopCataListFrag that looks up the list, its state wrapper, the two
 * progress indicators and the swipe layout by id, and nulls them on reset.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

public class ShopCataListFrag$$ViewInjector<T extends ShopCataListFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // All five views are required. If frag_simple_list drops any of these ids,
        // findRequiredView raises an error naming the missing field, so the screen breaks at
        // injection time.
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

    @Override
    public void reset(T target) {
        target.rvMain = null;
        target.swipeTarget = null;
        target.googleProgressHeader = null;
        target.googleProgressFooter = null;
        target.stlMain = null;
    }
}
