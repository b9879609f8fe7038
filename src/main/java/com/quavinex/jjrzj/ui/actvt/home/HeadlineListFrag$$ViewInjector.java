/*
 * Binds six views from HeadlineListFrag's layout into the fragment's package-visible fields by
 * resource id, and clears them again. ButterKnife calls inject with a finder, the fragment and its
 * layout root; each view is looked up as required and cast to its field's type, and reset nulls
 * the same six fields.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

public class HeadlineListFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.home.HeadlineListFrag> implements ButterKnife.Injector<T> {


    /**
     * Finder   : ButterKnife 索引器
     * target : 绑定控件的对象
     * source : 布局View对象
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with this id, and the message names
        // the field; tblMain needs no explicit cast because castView's generic return type is
        // inferred from the TabLayout field.
        target.tblMain = finder.castView((View) finder.findRequiredView(source, R.id.tbl_main, "field 'tblMain'"), R.id.tbl_main, "field 'tblMain'");
        target.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        target.googleProgressHeader = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_header, "field 'googleProgressHeader'"), R.id.googleProgress_header, "field 'googleProgressHeader'");
        target.googleProgressFooter = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(source, R.id.googleProgress_footer, "field 'googleProgressFooter'"), R.id.googleProgress_footer, "field 'googleProgressFooter'");
        target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    }


    /**
     * 对象置空，方便GC
     */
    @Override
    public void reset(T target) {
        // Must clear exactly the fields that inject sets, so a view added to inject needs a
        // matching line here.
        target.tblMain = null;
        target.rvMain = null;
        target.swipeTarget = null;
        target.googleProgressHeader = null;
        target.googleProgressFooter = null;
        target.stlMain = null;
    }

}
