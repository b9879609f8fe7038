package com.quavinex.jjrzj.ui.actvt.cart;

import com.quavinex.jjrzj.data.table.CartItem;

import java.util.List;

/**
 * Reports cart changes: a new sum, or all items after a count changed.
 */
public interface CartListener {
    void onSumChanged(int sum);

    void onCountChanged(List<CartItem> items);
}
