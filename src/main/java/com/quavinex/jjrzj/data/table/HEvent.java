/*
 * Event record persisted by ORMLite in table t_event with id as primary key, holding a name, start
 * and end values, intro, links and cover, view, join, upload and vote counters, and a rank.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_event")
public class HEvent extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id;

    @DatabaseField
    public String name = "";

    @DatabaseField
    public long start;

    @DatabaseField
    public long end;

    @DatabaseField
    public String intro = "";

    @DatabaseField
    public String url = "";

    @DatabaseField
    public String cover = "";

    @DatabaseField
    public int views;

    @DatabaseField
    public int joins;

    @DatabaseField
    public int uploads;

    @DatabaseField
    public int votes;

    @DatabaseField
    public long rank;
}
