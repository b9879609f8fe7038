/*
 * Row holder for a category: ButterKnife binds its views in the constructor, and render writes the
 * category name into the title.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;

import java.io.Serializable;

public class ShopCataHolderV1 extends RecyclerView.ViewHolder implements Serializable {
    @InjectView(R.id.line_left)
    public View lineLeft;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.iv_arrow_right)
    public ImageView ivArrowRight;
    @InjectView(R.id.rv_shopitem)
    public RecyclerView rvShopitem;

    public ShopCataHolderV1(View itemView) {
        super(itemView);
        // Injection runs in the constructor because adapters call render and read tvTitle and
        // rvShopitem right after creating the holder.
        ButterKnife.inject(this, itemView);
    }

    public void render(ShopCata cata) {
        // A null category leaves the row untouched, so a recycled row keeps its old title.
        if (cata != null) {
            tvTitle.setText(cata.name);
            Activity activity = (Activity) itemView.getContext();
            if (activity != null && !TextUtils.isEmpty(cata.icon)) {
            }
        }
    }
}
