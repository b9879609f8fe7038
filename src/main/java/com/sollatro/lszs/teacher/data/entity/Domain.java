/*
 * Plain record of a domain's id, name, address detail, mobile and sn.
 */
package com.sollatro.lszs.teacher.data.entity;

public class Domain {
    public long id = 0;
    public String name = "";
    public String addressdetail = "";
    public String mobile = "";
    public String sn = "";
}
