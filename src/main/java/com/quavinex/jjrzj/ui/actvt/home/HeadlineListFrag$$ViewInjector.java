package com.quavinex.jjrzj.ui.actvt.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;

/**
 * Binds the six view fields of HeadlineListFrag by id, so those fields must stay non-private.
 */
public class HeadlineListFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.home.HeadlineListFrag> implements ButterKnife.Injector<T> {


    /**
     * Finder   : ButterKnife 索引器
     * frag : 绑定控件的对象
     * o  :   布局View对象
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T frag, Object o) {
        // Every view is required, and a layout without any one of these ids fails the binding.
        frag.tblMain = finder.castView((View) finder.findRequiredView(o, R.id.tbl_main, "field 'tblMain'"), R.id.tbl_main, "field 'tblMain'");
        frag.rvMain = (RecyclerView) finder.castView((View) finder.findRequiredView(o, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
        frag.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(o, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
        frag.googleProgressHeader = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(o, R.id.googleProgress_header, "field 'googleProgressHeader'"), R.id.googleProgress_header, "field 'googleProgressHeader'");
        frag.googleProgressFooter = (GoogleCircleProgressView) finder.castView((View) finder.findRequiredView(o, R.id.googleProgress_footer, "field 'googleProgressFooter'"), R.id.googleProgress_footer, "field 'googleProgressFooter'");
        frag.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(o, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    }


    /**
     * 对象置空，方便GC
     */
    @Override
    public void reset(T frag) {
        // After reset every bound field is null, so view code running after it must not touch
        // them.
        frag.tblMain = null;
        frag.rvMain = null;
        frag.swipeTarget = null;
        frag.googleProgressHeader = null;
        frag.googleProgressFooter = null;
        frag.stlMain = null;
    }

}
