/*
 * Fills AddressAddFrag's five injected view fields from a root view. inject looks up each id under
 * source, requires it to exist and casts it to the field's type, and reset sets the same fields
 * back to null so the fragment no longer holds those views.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class AddressAddFrag$$ViewInjector<T extends AddressAddFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name appears in the error ButterKnife raises when line_name is missing
        // from the layout; the same pattern repeats for the other four ids.
        target.lineName = finder.castView(finder.findRequiredView(source, R.id.line_name, "field 'lineName'"), R.id.line_name, "field 'lineName'");
        target.lineMobile = finder.castView(finder.findRequiredView(source, R.id.line_mobile, "field 'lineMobile'"), R.id.line_mobile, "field 'lineMobile'");
        target.lineArea = finder.castView(finder.findRequiredView(source, R.id.line_area, "field 'lineArea'"), R.id.line_area, "field 'lineArea'");
        target.lineDetail = finder.castView(finder.findRequiredView(source, R.id.line_detail, "field 'lineDetail'"), R.id.line_detail, "field 'lineDetail'");
        target.btnMain = finder.castView(finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
    }

    @Override
    public void reset(T target) {
        target.lineName = null;
        target.lineMobile = null;
        target.lineArea = null;
        target.lineDetail = null;
        target.btnMain = null;
    }
}
