/*
 * Binds the six views of a headline action row into the public fields of a HeadlineActionHolder,
 * then clears them again on reset. ButterKnife calls inject with a finder and a source view. Each
 * field is looked up by its id and cast to the field's declared type. reset then nulls the same
 * six fields so the holder stops pointing at those views.
 */
package com.quavinex.jjrzj.ui.actvt.headline;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class HeadlineActionHolder$$ViewInjector<T extends HeadlineActionHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The one local is reused for every lookup. findRequiredView fails with the quoted field
        // description if the id is missing from the source.
        View view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
        target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        view = finder.findRequiredView(source, R.id.iv_thumbup, "field 'ivThumbup'");
        target.ivThumbup = finder.castView(view, R.id.iv_thumbup, "field 'ivThumbup'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.tv_thumbup_num, "field 'tvThumbupNum'");
        target.tvThumbupNum = finder.castView(view, R.id.tv_thumbup_num, "field 'tvThumbupNum'");
        view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
        target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the six fields that inject assigned, in the same order.
        target.tvComment = null;
        target.ivComment = null;
        target.ivThumbup = null;
        target.ivCollect = null;
        target.tvThumbupNum = null;
        target.tvCollectNum = null;
    }
}
