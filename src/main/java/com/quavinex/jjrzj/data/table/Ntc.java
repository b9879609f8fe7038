/*
 * Serializable notice record with type codes, a target given by objtype and objid, text, status,
 * creator and avatar; no database table annotation maps it.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.sollatro.lszs.teacher.data.table.UserBase;

import java.io.Serializable;

/**
 * 消息
 */
public class Ntc extends Base implements Serializable {

    public long id;

    public long uid;

    /**
     * 消息类型
     */
    public int type;

    /**
     * 消息对象类型
     */
    public int objtype;

    /**
     * 消息对象ID
     */
    public long objid;

    public String title = "";

    public String content = "";

    /**
     * 消息状态
     */
    public String status = "";

    public UserBase creator;
    public long created;

    public String avatar = "";
}
