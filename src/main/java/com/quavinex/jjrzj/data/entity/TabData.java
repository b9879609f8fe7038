/*
 * Describes one tab: key, label, normal and active icon resources, fragment class and title. The
 * constructor copies name into title, and the chainable title method replaces it.
 */
package com.quavinex.jjrzj.data.entity;

public class TabData {
    public String key= "";
    public String name= "";
    public int res_normal = 0;
    public int res_active = 0;

    /**
     * Set by neither the constructor nor title, so it stays null until assigned directly.
     */
    public Class<?> fragClass;

    public String title = "";

    public TabData title(String title) {
        this.title = title;
        return this;
    }

    public TabData(String key, String name, int res_normal, int res_active) {
        this.key = key;
        this.name = name;
        this.res_normal = res_normal;
        this.res_active = res_active;

        title = this.name;
    }
}
