/*
 * Columns shared by the persisted table classes: an owning user id, a creation time and a sort
 * order, each filled in when the object is built.
 */
package com.sollatro.lszs.teacher.data.table;

import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Base implements Serializable {
    @DatabaseField
    public long appUid = DrawApp.get().getUid();
    @DatabaseField
    public long appCreated = System.currentTimeMillis();
    @DatabaseField
    public int appOrder = 0;

    public long getAppUid() {
        return appUid;
    }

    public void setAppUid(long appUid) {
        this.appUid = appUid;
    }

    public long getAppCreated() {
        return appCreated;
    }

    public void setAppCreated(long appCreated) {
        this.appCreated = appCreated;
    }

    public int getAppOrder() {
        return appOrder;
    }

    public void setAppOrder(int appOrder) {
        this.appOrder = appOrder;
    }
}
