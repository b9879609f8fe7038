/*
 * User record with a realname and an optional Domain reference.
 */
package com.sollatro.lszs.teacher.data.entity;

public class DomainUser {
    public long id = 0;
    public String realname = "";
    public Domain domain;

    /**
     * Returns an empty string when no domain is attached.
     */
    public String getDomainName(){
        return domain != null ? domain.name : "";
    }
}
