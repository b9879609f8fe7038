/*
 * Serializable product variant with its own id, its parent item id, a name, price, market price
 * and stock.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Style extends Base implements Serializable {

    public long id;

    public long shopitemid;//商品ID

    public String name = "";//名称

    public long price;//价格

    public long marketprice;//市场价

    public long stock;//库存
}
