package com.quavinex.jjrzj.ui.actvt.cart;

import com.quavinex.jjrzj.data.table.CartItem;

import java.util.List;

/**
 * Reports cart changes: a new sum, or the items now chosen.
 */
public interface CartListener {
    void onSumChanged(int sum);

    void onCountChanged(List<CartItem> choosedCarts);
}
