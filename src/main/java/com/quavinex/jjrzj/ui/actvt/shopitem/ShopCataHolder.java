/*
 * View holder for one category cell: ButterKnife injection fills the icon and title views in the
 * constructor, and render writes the name and picks where the icon comes from.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;

import java.io.Serializable;

public class ShopCataHolder extends RecyclerView.ViewHolder implements Serializable {
    @InjectView(R.id.iv_icon)
    public ImageView ivIcon;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;

    public ShopCataHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * A null item leaves the cell unchanged. The icon is only touched when the context is non-null
     * and the icon string is non-empty, so the synthetic entry carries some icon text in order to
     * reach the local cata_all drawable; other items load their icon URL through Glide.
     */
    public void render(ShopCata item) {
        if (item != null) {
            tvTitle.setText(item.name);
            Activity activity = (Activity) itemView.getContext();
            if (activity != null && !TextUtils.isEmpty(item.icon)) {
                if ("全部分类".equalsIgnoreCase(item.name)) {
                    ivIcon.setImageResource(R.drawable.cata_all);
                } else {
                    GlideUtils.loadUrlLogoSized(item.icon, ivIcon, activity);
                }
            }
        }
    }
}
