/*
 * Serializable shopping cart line with quantity, selection flag, prices and its ShopItem and
 * Style, each given both by id and as an object.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class CartItem extends Base implements Serializable {

    public long id;

    public int count = 0;//数量

    public String removed = "";

    public String cover = "";

    /**
     * Starts at 1, so a new line counts as selected unless changed.
     */
    public int selected = 1;

    public String title = "";

    public String stylelabel = "";

    public int price;

    public int sum;

    public long priceadd;

    public long delivery;

    public long shopitemid;

    public ShopItem shopitem;

    public long styleid;

    public String stylename = "";

    public Style style;
}
