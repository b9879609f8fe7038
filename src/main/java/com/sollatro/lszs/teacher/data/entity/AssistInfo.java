/*
 * Serializable holder for a single mobile string, set by constructor or setter; the no-argument
 * constructor leaves it as the empty default.
 */
package com.sollatro.lszs.teacher.data.entity;

import java.io.Serializable;

public class AssistInfo implements Serializable {
    public String mobile = "";

    public AssistInfo(String mobile) {
        this.mobile = mobile;
    }

    public AssistInfo() {
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
