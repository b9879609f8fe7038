/*
 * Comment stored by ORMLite in table t_comment and keyed by id, whose author is kept as JSON text
 * in userstr and parsed into user on demand.
 */
package com.quavinex.jjrzj.data.table;

import com.sollatro.lszs.teacher.data.table.Base;
import com.sollatro.lszs.teacher.data.table.UserBase;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_comment")
public class Comment extends Base implements Serializable {

    @DatabaseField
    public String content = "";

    @DatabaseField
    public int thumbup;

    @DatabaseField(id = true)
    public long id;

    @DatabaseField
    public long objid;

    @DatabaseField
    public boolean isthumbup;

    @DatabaseField
    public long uid;

    @DatabaseField
    public String userstr = "";

    /**
     * Not a column; getUserObj fills it from userstr.
     */
    public UserBase user;

    /**
     * Parses only while user is null; a parse error is logged rather than thrown and leaves user
     * null, so later calls try again and callers must handle null.
     */
    public UserBase getUserObj() {
        try {
            if (user == null) {
                user = JSONUtils.fromJson(userstr, UserBase.class);
            }
        } catch (Throwable tr) {
            LogUtils.e(tr);
        }
        return user;
    }
}
