/*
 * Row holder for one address in the list. The constructor binds its three TextViews through
 * ButterKnife, and render copies an Address's name, mobile and fulladdress into them.
 */
package com.quavinex.jjrzj.ui.actvt.portal.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Address;

public class AddressHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_mobile)
    public TextView tvMobile;
    @InjectView(R.id.tv_address)
    public TextView tvAddress;

    public AddressHolder(View v) {
        super(v);
        // This must run before render, which uses the injected fields.
        ButterKnife.inject(this, v);
    }

    public void render(Address item) {
        // A null item leaves the views untouched, so a recycled holder keeps the previous row's
        // text.
        if (item != null) {
            tvName.setText(item.name);
            tvMobile.setText(item.mobile);
            // The row shows fulladdress, not the street field that the edit form fills.
            tvAddress.setText(item.fulladdress);
        }
    }

}
