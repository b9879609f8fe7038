/*
 * Binds the five settings-page views used by ConfigFrag into its fields and clears them again.
 * inject looks up each id in source and casts it to the field's type, and reset nulls the same
 * fields, so it pairs with an earlier inject.
 */
package com.quavinex.jjrzj.ui.actvt.portal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;

public class ConfigFrag$$ViewInjector<T extends ConfigFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and castView fails on a wrong
        // widget type; the quoted field name goes into those errors.
        target.itemClear = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_clear, "field 'itemClear'"), R.id.item_clear, "field 'itemClear'");
        target.itemFeedback = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback'"), R.id.item_feedback, "field 'itemFeedback'");
        target.itemLogout = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_logout, "field 'itemLogout'"), R.id.item_logout, "field 'itemLogout'");
        target.tvAppname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_appname, "field 'tvAppname'"), R.id.tv_appname, "field 'tvAppname'");
        target.tvAppversion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_appversion, "field 'tvAppversion'"), R.id.tv_appversion, "field 'tvAppversion'");
    }

    @Override
    public void reset(T target) {
        target.itemClear = null;
        target.itemFeedback = null;
        target.itemLogout = null;
        target.tvAppname = null;
        target.tvAppversion = null;
    }
}
