/*
 * Carries the order to pay from the list adapter to OrderListFrag.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import com.quavinex.jjrzj.data.table.Order;

public interface OrderListener {
    void onPay(Order order);
}
