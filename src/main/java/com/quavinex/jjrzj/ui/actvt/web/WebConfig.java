/*
 * Serializable settings for opening a web page: a title, a URL, share and progress flags, and an
 * optional object with its id, which must be serializable itself.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import java.io.Serializable;

public class WebConfig<T> implements Serializable {
    public String title = "";
    public String url = "";
    public boolean showShare = true;
    public T obj = null;
    public long objid = 0;
    public boolean fixTitle = false;
    public boolean showProgress = true;//显示加载进度

    //如果是否是对象打开,则必填 obj
    public boolean isObj = true;

    public WebConfig(T obj) {
        this.obj = obj;
    }
}
