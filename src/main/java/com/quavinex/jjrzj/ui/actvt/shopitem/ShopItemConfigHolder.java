/*
 * A RecyclerView row holder for configuring a shop item. The constructor binds its views through
 * ButterKnife, and render then fills the cover image and the two prices from a ShopItem. Only the
 * cover and price views are written by render; the other bound views are not touched there.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.hhl.library.FlowTagLayout;
import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.rafakob.drawme.DrawMeTextView;

public  class ShopItemConfigHolder extends RecyclerView.ViewHolder {


    @InjectView(R.id.iv_cover)
    public
    ImageView ivCover;
    @InjectView(R.id.iv_close)
    public
    ImageView ivClose;
    @InjectView(R.id.tv_promoprice)
    public
    TextView tvPromoprice;
    @InjectView(R.id.tv_price)
    public
    TextView tvPrice;
    @InjectView(R.id.line_0)
    public
    View line0;
    @InjectView(R.id.tv_style_title)
    public
    TextView tvStyleTitle;
    @InjectView(R.id.ftl_main)
    public
    FlowTagLayout ftlMain;
    @InjectView(R.id.line_1)
    public
    View line1;
    @InjectView(R.id.tv_num_title)
    public
    TextView tvNumTitle;
    @InjectView(R.id.ll_num)
    public
    AmountView llNum;
    @InjectView(R.id.btn_main)
    public
    DrawMeTextView btnMain;
    @InjectView(R.id.sv_tag)
    public
    ScrollView svTag;

    public ShopItemConfigHolder(View itemView) {
        super(itemView);
        // Injection has to happen here, before any render call, because render reads ivCover,
        // tvPrice and tvPromoprice directly.
        ButterKnife.inject(this, itemView);
    }



    public void render(ShopItem data) {
        // A null item leaves the views showing whatever they held before.
        if (data != null) {
            // The activity is taken from the holder through RvHelper and handed to the image
            // loader together with the small cover URL.
            Activity activity = RvHelper.getActivity(this);
            GlideUtils.loadUrlDefault(data.cover_sm, ivCover, activity);
            // Strike-through is added to the paint's flags, so anti-aliasing and the others stay
            // on the original price.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );//中划线
            tvPromoprice.setText(FormatHelper.formatYuan(data.promoprice));
            tvPrice.setText(FormatHelper.formatYuan(data.price));
        }
    }
}
