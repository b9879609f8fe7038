/*
 * Does for AddressHolder what the fragment's injector does for the fragment. inject binds tv_name,
 * tv_mobile and tv_address under source to the three TextView fields, failing with the quoted
 * field name if one is missing, and reset sets them back to null.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class AddressHolder$$ViewInjector<T extends AddressHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    }

    @Override
    public void reset(T target) {
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
    }
}
