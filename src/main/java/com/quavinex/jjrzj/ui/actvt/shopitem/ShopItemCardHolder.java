/*
 * View holder for a product card whose four views ButterKnife injects in the constructor and
 * render fills from plain strings.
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

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;

public class ShopItemCardHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_promoprice)
    public TextView tvPromoprice;
    @InjectView(R.id.tv_price)
    public TextView tvPrice;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;

    public ShopItemCardHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Prices arrive as strings, are converted with NumUtils.toLong and formatted as yuan; the
     * cover is loaded through Glide against the holder's activity.
     */
    public void render(String cover, String title, String promoprice, String price) {
        Activity activity = RvHelper.getActivity(this);
        GlideUtils.loadUrlLogoSized(cover, ivCover, activity);

        // Draws the regular price struck through next to the promo price. The flag is set on every
        // render because holders are recycled between items.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText(title);
        tvPromoprice.setText(FormatHelper.formatYuan(NumUtils.toLong(promoprice)));
        tvPrice.setText(FormatHelper.formatYuan(NumUtils.toLong(price)));
    }
}
