/*
 * Serializable transaction record with type and channel codes, an amount with a separate
 * amountPrefix string, a title, an icon and a creation value.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Trade extends Base implements Serializable {

    public long id;

    /**
     * 交易类型
     */
    public int type;

    public long amount;
    public String amountPrefix;

    // 交易方式
    public int channel;

    public String title;

    public String icon;

    public long created;
}
