/*
 * Holds the widgets of one row built from an item view. The constructor runs ButterKnife.inject on
 * that view, which fills the annotated fields through CartActionHolder$$ViewInjector before the
 * constructor returns. The fields are package-private so that the injector in the same package can
 * assign them.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class CartActionHolder extends RecyclerView.ViewHolder {

    public CartActionHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, this.itemView);
    }

    public void render() {

    }

    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.check_box)
    LinearLayout checkBox;
    @InjectView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.btn_main)
    TextView btnMain;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
}
