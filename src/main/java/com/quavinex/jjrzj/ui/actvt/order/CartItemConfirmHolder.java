/*
 * Draws one purchased line into a row whose five views are bound when the holder is built. Two
 * render overloads fill the same views. One takes a CartItem from before ordering; the other takes
 * a placed order's line item and also makes the whole row open that shop item's detail page. Both
 * return early on null input, leaving the row as it was.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.CartItem;
import com.quavinex.jjrzj.data.table.Order;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class CartItemConfirmHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_cover)
    ImageView   ivCover;
    @InjectView(R.id.tv_name)
    TextView    tvName;
    @InjectView(R.id.tv_style)
    TextView    tvStyle;
    @InjectView(R.id.tv_promoprice)
    TextView    tvPromoprice;
    @InjectView(R.id.tv_num)
    TextView    tvNum;

    public CartItemConfirmHolder(View view) {
        super(view);
        // Must run before either render, since every view field stays null until injected.
        ButterKnife.inject(this, view);
    }

    /**
     * The price is the priceadd value in cents, passed through FormatHelper. The count is shown
     * with an x prefix, so 3 becomes x3. Style text appears only when styleid is positive.
     */
    public void render(final CartItem item) {
        if (item == null) {
            return;
        }
        final Activity activity = RvHelper.getActivity(this);
        //封面
        GlideUtils.loadUrlDefault(item.cover, ivCover, activity);
        //名称
        tvName.setText(item.title);
        //价格
        tvPromoprice.setText(FormatHelper.formatCents(item.priceadd));
        //数量
        tvNum.setText("x" + String.valueOf(item.count));
        //规格
        if (item.styleid > 0) {
            // Label and name are joined with a full-width colon, so a label size and a name large
            // read size：large.
            tvStyle.setText(item.stylelabel + "：" + item.stylename);
        } else {
            // The text is cleared rather than left alone, so a recycled row never shows the style
            // of a line it showed earlier.
            tvStyle.setText("");
        }
    }

    /**
     * Same views as the cart version, but the price is read from price and the style name from the
     * nested style object.
     */
    public void render(final Order.OrderItemListBean orderItem) {
        if (orderItem == null) {
            return;
        }
        final Activity activity = RvHelper.getActivity(this);
        //封面
        GlideUtils.loadUrlDefault(orderItem.cover, ivCover, activity);
        //名称
        tvName.setText(orderItem.title);
        //价格
        tvPromoprice.setText(FormatHelper.formatCents(orderItem.price));
        //数量
        tvNum.setText("x" + String.valueOf(orderItem.count));
        //规格
        if (orderItem.styleid > 0 && orderItem.style != null) {
            // Both a positive styleid and a non-null style are required, because style.name cannot
            // be read when style is missing.
            tvStyle.setText(orderItem.stylelabel + "：" + orderItem.style.name);
        } else {
            tvStyle.setText("");
        }
        //打开服务详情
        if (orderItem.shopitemid > 0) {
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id is set; RouteUtil.openShopItemDetail receives a ShopItem carrying
                    // nothing else.
                    ShopItem shopItem = new ShopItem();
                    shopItem.id = orderItem.shopitemid;

                    RouteUtil.openShopItemDetail(activity, shopItem);
                }
            }, this.itemView);
        } else {
            // A recycled row drops the click it had for an earlier line.
            BindHelper.clearClickListener(this.itemView);
        }
    }
}
