/*
 * View holder for an action bar with two icons and two text buttons, whose fields ButterKnife
 * injection fills in the constructor.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.rafakob.drawme.DrawMeTextView;

public class ShopItemActionHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_cs)
    public ImageView ivCs;
    @InjectView(R.id.iv_cart)
    public ImageView ivCart;
    @InjectView(R.id.btn_main)
    public DrawMeTextView btnMain;
    @InjectView(R.id.btn_buy)
    public DrawMeTextView btnBuy;

    /**
     * Injection must run here, before any caller touches the fields, or they stay null.
     */
    public ShopItemActionHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(ShopItem item) {
    }

    public void updateCollect(ShopItem item) {
    }
}
