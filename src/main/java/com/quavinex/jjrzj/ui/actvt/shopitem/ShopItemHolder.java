/*
 * A grid cell holder for one shop item. The constructor binds four views through ButterKnife, and
 * render writes the cover image, title, struck-through original price and promotional price from a
 * ShopItem. Both prices are formatted from cents and prefixed with the yuan sign in this holder.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;

import java.io.Serializable;

public class ShopItemHolder extends RecyclerView.ViewHolder implements Serializable {



    @InjectView(R.id.iv_cover)
    public
    ImageView ivCover;
    @InjectView(R.id.tv_title)
    public
    TextView tvTitle;
    @InjectView(R.id.tv_price)
    public
    TextView tvPrice;
    @InjectView(R.id.tv_promoprice)
    public
    TextView tvPromoprice;

    public ShopItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Does nothing for a null item, so a recycled cell keeps its previous content in that case.
     */
    public void render(ShopItem data) {
        if (data != null) {
            // The cast assumes the item view was inflated with an Activity context; any other
            // context type throws ClassCastException here.
            Activity activity = (Activity) itemView.getContext();
            GlideUtils.loadUrlDefault(data.cover_sm, ivCover, activity);
            tvTitle.setText(data.title);
            // The currency prefix is added here around formatCents, whereas the config holder uses
            // formatYuan.
            tvPrice.setText(String.format("原价：￥%s", FormatHelper.formatCents(data.price)));
            // Reapplied on every render; the paint's other flags, such as anti-aliasing, stay.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );//中划线
            tvPromoprice.setText(String.format("￥%s", FormatHelper.formatCents(data.promoprice)));
        }
    }
}
