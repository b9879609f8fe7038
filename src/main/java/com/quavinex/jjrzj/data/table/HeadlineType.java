/*
 * Headline category persisted by ORMLite in table headlinetype with id as primary key; name has no
 * default and may be null.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 资讯头条类型
 */
@DatabaseTable(tableName = "headlinetype")
public class HeadlineType extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id;

    @DatabaseField
    public String name;

    @DatabaseField
    public long created;
}
