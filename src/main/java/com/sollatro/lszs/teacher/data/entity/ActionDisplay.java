/*
 * Display item pairing a title with an int icon; the constructor never sets type, so it stays
 * empty unless assigned.
 */
package com.sollatro.lszs.teacher.data.entity;

public class ActionDisplay {
    public String type = "";
    public String title = "";
    public int icon = 0;

    public ActionDisplay(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
