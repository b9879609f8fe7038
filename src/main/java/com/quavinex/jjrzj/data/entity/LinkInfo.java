/*
 * Holds a link either as a plain URL or as a native code plus object id. getUrl turns shop-item
 * and headline codes into URLs built by LinkUtil from the id.
 */
package com.quavinex.jjrzj.data.entity;

import com.quavinex.jjrzj.ui.util.LinkUtil;

public class LinkInfo {


    public boolean isNative = false;
    public int code = 0;
    public String url = "";
    public long id = 0;

    /**
     * Native link: url is returned as is for codes -12004, -12010 and any
     * unknown code.
     */
    public LinkInfo(int code, String url, long id) {
        this.code = code;
        this.url = url;
        this.id = id;
        isNative = true;
    }

    /**
     * Plain form: code stays 0, so getUrl reaches its default branch and gives back url unchanged.
     */
    public LinkInfo(String url) {
        this.url = url;
        isNative = false;

    }

    public String getUrl() {

        switch (code) {
            case -12004:
                return url;
            case -12003:
            case -12005:
            case -12006:
                // For example, code -12005 with id 7 yields LinkUtil.openShopItemDetailUrl(7), and
                // the stored url is ignored.
                return LinkUtil.openShopItemDetailUrl(id);

            case -20003:
            case -20010: //资讯
            case -20011://学问
                return LinkUtil.openHeadlineDetailUrl(id);

            case -12010://活动
                return url;

            default:
                return url;
        }
    }
}
