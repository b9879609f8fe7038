/*
 * Serializable record of one saved object, named by objtype and objid, for a user, with an
 * optional Headline.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;

import java.io.Serializable;

public class Collect extends Base implements Serializable {

    public long id;

    public int objtype;//收藏对象类型
    public long objid;

    public long userid;

    public Headline headline;

    public long created;
}
