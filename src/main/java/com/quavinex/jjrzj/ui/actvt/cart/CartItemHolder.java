/*
 * Shows one cart item in a RecyclerView row. The constructor binds the annotated views through the
 * generated injector. render then copies a CartItem's cover, title, price, count and style onto
 * those fields, so it needs the injection to have run first.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.CartItem;

public class CartItemHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_check)
    public ImageView ivCheck;
    @InjectView(R.id.check_box)
    public FrameLayout checkBox;
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_style)
    public TextView tvStyle;
    @InjectView(R.id.tv_promoprice)
    public TextView tvPromoprice;
    @InjectView(R.id.tv_num)
    public TextView tvNum;
    @InjectView(R.id.ll_num)
    public AmountView llNum;

    public CartItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * A null item returns without touching the views, so a recycled row keeps whatever it showed
     * before.
     */
    public void render(CartItem cartItem) {
        if (cartItem != null) {
            Activity activity = RvHelper.getActivity(this);
            GlideUtils.loadUrlDefault(cartItem.cover, ivCover, activity);
            tvName.setText(cartItem.title);
            tvPromoprice.setText(FormatHelper.formatCents(cartItem.priceadd));
            // The count appears twice: as text (for example, 3 gives "x3") and as the amount of
            // the stepper view.
            tvNum.setText("x"+String.valueOf(cartItem.count));
            llNum.setAmount(cartItem.count);

            // Only a positive style id shows a label: label Color and name Red give "Color：Red".
            // Otherwise the text is cleared, so a recycled row drops an old style.
            if (cartItem.styleid>0){
                tvStyle.setText(cartItem.stylelabel + "：" + cartItem.stylename);
            }else{
                tvStyle.setText("");
            }
        }
    }
}
