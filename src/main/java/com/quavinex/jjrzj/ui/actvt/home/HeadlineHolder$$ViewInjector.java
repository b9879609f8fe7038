/*
 * Binds the six views of a headline list row into HeadlineHolder's public fields by id, casting
 * each to the field's type, and reset nulls those same fields. Each lookup is required, so a
 * layout that lacks one of these ids fails during inject instead of leaving a null field for the
 * adapter to hit.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class HeadlineHolder$$ViewInjector<T extends HeadlineHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the target field, so a failed lookup or cast points at that
        // field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_digest, "field 'tvDigest'");
        target.tvDigest = finder.castView(view, R.id.tv_digest, "field 'tvDigest'");
        view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
        target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
        target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvDigest = null;
        target.tvView = null;
        target.tvCollect = null;
        target.tvComment = null;
        target.ivCover = null;
    }
}
