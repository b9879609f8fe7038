/*
 * Serializable snapshot of order-preparation data: delivery address, line items and money totals,
 * with field names matching the JSON keys in the sample. The code computes none of these totals;
 * they are kept as received. The nested ItemsBean mirrors one sample item, but the items list is
 * declared with CartItem elements instead.
 */
package com.quavinex.jjrzj.data.entity;

import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.data.table.CartItem;
import com.quavinex.jjrzj.data.table.ShopItem;

import java.io.Serializable;
import java.util.List;

public class PrepareData implements Serializable{


    /**
     * address : {"tag":"公司","id":8,"consignee":"1","tel":"1","province":"d","area":"d","city":"d","address":"d"}
     * items : [{"shopitem":{"kind":9,"id":1},"cartitemid":432,"count":2,"sum":100,"price":50,"delivery":0,"cartitem":{"styleid":1,"count":2,"joineventid":0,"stylename":"mak","userid":1,"shopitemid":1,"id":432},"shopitemid":1,"styleid":1,"stylename":"mak"},{"shopitem":{"kind":9,"id":2},"cartitemid":433,"count":3,"sum":200,"price":100,"delivery":0,"cartitem":{"styleid":1,"count":3,"joineventid":0,"stylename":"tt","userid":1,"shopitemid":2,"id":433},"shopitemid":2,"styleid":1,"stylename":"tt"}]
     * balance : 1530500
     * delivery : 0
     * haspaypwd : true
     * monthly : 0
     * pricesum : 300
     * sumall : 300
     */

    public Address address;
    /**
     * Money values are whole numbers held as long; the sample has balance 1530500 and pricesum
     * 300.
     */
    public long balance;
    public long delivery;
    public boolean haspaypwd = false;
    public int monthly = 0;
    public long pricesum;
    public long sumall;
    /**
     * Declared as CartItem, so each entry is held in that type rather than in ItemsBean.
     */
    public List<CartItem> items;


    /**
     * One order line: the shop item, the cart item it came from, quantity, unit price, line sum,
     * delivery and the chosen style. In the sample, cartitemid and shopitemid repeat the ids
     * inside cartitem and shopitem (432 and 1).
     */
    public static class ItemsBean implements Serializable{
        /**
         * shopitem : {"kind":9,"id":1}
         * cartitemid : 432
         * count : 2
         * sum : 100
         * price : 50
         * delivery : 0
         * cartitem : {"styleid":1,"count":2,"joineventid":0,"stylename":"mak","userid":1,"shopitemid":1,"id":432}
         * shopitemid : 1
         * styleid : 1
         * stylename : mak
         */
        public ShopItem shopitem;
        public long cartitemid;
        public int count;
        public long sum;
        public long price;
        public long delivery;
        public CartItem cartitem;
        public long shopitemid;
        public long styleid;
        public String stylename = "";
        /**
         * Not in the sample; it starts empty, like stylename.
         */
        public String cover = "";

    }
}
