/*
 * Lists cart rows, keeping a selection flag per position in a SparseArray. By mode, each row shows
 * either a count label or an AmountView stepper. setDatas rebuilds the selection from selectAll
 * and reports the total. Row clicks toggle one flag and stepper changes write item.count; both
 * recompute the total through cartListener, and stepper changes also report the list. Selection is
 * keyed by position, so getSelectedList and getSelectedIdList read it against the current list
 * order.
 */
package com.quavinex.jjrzj.ui.actvt.cart;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1;
import com.apkfuns.logutils.LogUtils;
import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.CartItem;

import java.util.ArrayList;
import java.util.List;

public class CartItemAdapter extends RvAdapterV1<CartItemHolder> {
    /**
     * mode holds one of these two values. Any value other than MODE_VIEW draws the stepper.
     */
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;

    /**
     * Every index from 0 to size minus 1 gets the current selectAll value, so replacing the list
     * discards earlier row clicks. Example: three rows with selectAll false give three false flags
     * and a total of 0. The total is reported after super.setDatas.
     */
    @Override
    public void setDatas(List datas) {
        selected.clear();
        if (RvHelper.size(datas) > 0) {
            int len = RvHelper.size(datas);
            for (int i = 0; i < len; i++) {
                if (selectAll) {
                    selected.put(i, true);
                } else {
                    selected.put(i, false);
                }
            }
        }
        super.setDatas(datas);
        notifySumChanged();
    }

    public CartListener cartListener;
    public int mode = MODE_VIEW;

    @Override
    public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemHolder(RvHelper.inflate(R.layout.item_cart_item, parent));
    }

    /**
     * Positions with no entry read as unselected through get(i, false).
     */
    public SparseArray<Boolean> selected = new SparseArray<>();

    public boolean selectAll = true;

    @Override
    public void onBindViewHolder(final CartItemHolder holder, final int position) {
        // Any Throwable while binding, such as a row that is not a CartItem, is logged, and the
        // row is left as far as it got.
        try {
            final CartItem item = (CartItem) datas.get(position);
            holder.render(item);
            LogUtils.e(mode);
            LogUtils.e(mode == MODE_VIEW);
            if (mode == MODE_VIEW) {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.llNum.setVisibility(View.GONE);
            } else {
                holder.tvNum.setVisibility(View.GONE);
                holder.llNum.setVisibility(View.VISIBLE);
            }
            if (selected.get(position, false)) {
                holder.ivCheck.setImageResource(R.mipmap.cart_checked);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.cart_unchecked);
            }

            // The listener captures this bind's position and holder. It toggles that position's
            // flag, redraws the icon and recomputes the total without a full rebind.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.get(position, false)) {
                        selected.put(position, false);
                    } else {
                        selected.put(position, true);
                    }
                    if (selected.get(position, false)) {
                        holder.ivCheck.setImageResource(R.mipmap.cart_checked);
                    } else {
                        holder.ivCheck.setImageResource(R.mipmap.cart_unchecked);
                    }
                    notifySumChanged();
                }
            }, holder.checkBox);

            // The listener is cleared and set again on every bind because the holder may be reused
            // for a different item.
            holder.llNum.removeOnAmountChangeListener();
            holder.llNum.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // The item is changed in place, so CartFrag's timer, which sends getDatas,
                    // picks up the new count.
                    item.count = amount;
                    LogUtils.e("test-cartcount->" + item.count);
                    holder.tvNum.setText("x" + amount);
                    notifySumChanged();
                    notifyCountChanged();
                }
            });

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    private void notifySumChanged() {
        LogUtils.e("test-cart sum changed");
        if (cartListener != null) {
            int sum = 0;
            // With no listener nothing is computed. An empty list reports 0.
            final int len = RvHelper.size(datas);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    CartItem item = (CartItem) datas.get(i);
                    // The total covers the selected rows, as checkout does. For example, selected
                    // counts 2 and 1 at priceadd 150 and 300 give 600.
                    if (selected.get(i, false)) {
                        sum += (item.count * item.priceadd);
                    }
                }
            }
            cartListener.onSumChanged(sum);
        }
    }

    private void notifyCountChanged() {
        if (cartListener != null) {
            // The whole list is passed, not just the edited item.
            cartListener.onCountChanged(datas);
        }
    }

    /**
     * Returns items in list order. The result is an empty list, never null, when nothing is
     * selected.
     */
    public List<CartItem> getSelectedList() {
        List<CartItem> ls = new ArrayList<>();
        int len = RvHelper.size(datas);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                final CartItem item = (CartItem) datas.get(i);
                if (selected.get(i, false)) {
                    ls.add(item);
                }
            }
        }
        return ls;
    }

    /**
     * Same walk as getSelectedList, but it collects each selected item's id.
     */
    public List<Long> getSelectedIdList() {
        List<Long> ls = new ArrayList<>();
        int len = RvHelper.size(datas);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                final CartItem item = (CartItem) datas.get(i);
                if (selected.get(i, false)) {
                    ls.add(Long.valueOf(item.id));
                }
            }
        }
        return ls;
    }

}
