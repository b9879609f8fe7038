/*
 * Row of the "clazz" table holding a class's name, start time, member and plan counts, price,
 * cover and teacher name, plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "clazz")
public class Clazz extends Base implements Serializable {

    /**
     * id = true makes this a caller-assigned primary key, not a generated one, so rows left at the
     * default 0 share one key.
     */
    @DatabaseField(id = true)
    public long id = 0;
    @DatabaseField
    public String name = "";
    @DatabaseField
    public long start = 0;
    @DatabaseField
    public int members = 0;
    @DatabaseField
    public int plannum = 0;
    @DatabaseField
    public int price = 0;
    @DatabaseField
    public String cover = "";
    @DatabaseField
    public String teachername = "";
}
