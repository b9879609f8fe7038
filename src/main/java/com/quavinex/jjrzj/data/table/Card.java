/*
 * Serializable card record whose bankid refers to a bank by id, while bank can hold the full Bank
 * object.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Card extends Base implements Serializable {

    public long id;

    public long bankid;

    public String holdername = "";

    public String cardno = "";

    public String mobile = "";

    public Bank bank;
}
