/*
 * Serializable address record with region ids, contact numbers, a default flag and a full address
 * text; string fields start empty, not null.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Address extends Base implements Serializable {

    public long id;

    public long province;

    public long city;

    public long area;

    public String namepath = "";

    public String postcode = "";

    public String street = "";

    public String name = "";

    public String mobile = "";

    public String phone = "";

    public int isdefault = 0;

    public String fulladdress = "";
}
