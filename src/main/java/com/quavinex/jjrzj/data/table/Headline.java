/*
 * News headline persisted by ORMLite in table headline and keyed by id. Each field is a column
 * with a default of zero or an empty string, so a fresh instance has no null fields.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 资讯头条
 */
@DatabaseTable(tableName = "headline")
public class Headline extends Base implements Serializable {

    /**
     * Primary key; stays 0 until set.
     */
    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    public int commentnum = 0;

    @DatabaseField
    public String source = "";

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String cover = "";

    @DatabaseField
    public String cover_sm = "";

    @DatabaseField
    public String share_link = "";

    @DatabaseField
    public String digest = "";

    @DatabaseField
    public String content = "";

    @DatabaseField
    public int coverincontent = 0;

    @DatabaseField
    public int collect = 0;

    @DatabaseField
    public int thumbup = 0;

    @DatabaseField
    public int view = 0;

    @DatabaseField
    public long hot = 0;

    @DatabaseField
    public long timer = 0;

    @DatabaseField
    public String exturl = "";

    @DatabaseField
    public long creator = 0;

    @DatabaseField
    public long created = 0;

    @DatabaseField
    public String status = "";

    /**
     * Per-user flags kept as ints, beside the totals collect and thumbup.
     */
    @DatabaseField
    public int iscollected = 0;

    @DatabaseField
    public int isthumbuped = 0;
}
