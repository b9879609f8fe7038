/*
 * Row of the "mass" table holding a creation time, title, content, a sum and the last receiver,
 * plus Base's columns.
 */
package com.sollatro.lszs.teacher.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "mass")
public class Mass extends Base implements Serializable {

    /**
     * Caller-assigned primary key, so saving another object with the same id targets the same row.
     */
    @DatabaseField(id = true)
    public long id = 0;
    @DatabaseField
    public long created = 0;
    @DatabaseField
    public String title = "";
    @DatabaseField
    public String content = "";
    @DatabaseField
    public int sum = 0;
    @DatabaseField
    public String lastreceiver = "";

}
