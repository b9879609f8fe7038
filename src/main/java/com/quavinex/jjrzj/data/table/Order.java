/*
 * Serializable order with its number, status, trade status, payment channel, amounts and creation
 * value, plus its lines in orderItemList.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;
import java.util.List;

public class Order extends Base implements Serializable {

    public long id;

    public String orderno = "";//订单编号

    public int status;//订单状态
    public int tradestatus;//交易状态

    public int paychannel;//支付方式

    public long paysum;

    public long paid;

    public long deliveryfee;

    public long created;

    public List<OrderItemListBean> orderItemList;

    /**
     * One order line, with its own copy of title, cover, style label, price and sum, and optional
     * ShopItem and Style objects.
     */
    public static class OrderItemListBean {
        public long id;
        public long shopitemid;
        public int count;
        public String title = "";
        public String cover = "";
        public long styleid;
        public String stylelabel = "";//规格标签
        public long price;
        public long sum;
        public ShopItem shopItem;
        public Style style;
    }
}
