/*
 * Builds web page URLs by appending a fixed path and the numeric id to ApiUtils.getBaseUrl(), and
 * the two share links also add a query flag. RouteUtil loads the headline and shop-item URLs in
 * its detail pages, and its parseLink recognises four of these paths.
 */
package com.quavinex.jjrzj.ui.util;

import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

/**
 * 链接帮助类
 */

public class LinkUtil {
    /**
     * 无登录头条详情页
     */
    public static String openHeadlineDetailUrl(long objid) {
        // For id 42 this gives base + "/open/headlinedetail/42", which RouteUtil.parseLink maps
        // back to code -20011 with id 42.
        return ApiUtils.getBaseUrl() + "/open/headlinedetail/" + objid;
    }

    /**
     * 头条分享页
     */
    public static String shareHeadlineDetailUrl(long objid) {
        // parseLink cuts off the query before reading the id, so this share link still parses as
        // code -20003.
        return ApiUtils.getBaseUrl() + "/headline/detail/" + objid + "?sharead=1";
    }

    /**
     * 无登录活动详情页
     */
    public static String openEventDetailUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/open/eventdetail/" + objid;
    }

    /**
     * 无登录商品详情页
     */
    public static String openShopItemDetailUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/open/shopitemdetail/" + objid;
    }

    /**
     * 分享商品详情页
     */
    public static String shareShopItemDetailUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/sale/shopitemdetail/" + objid + "?showad=1";
    }

    /**
     * 文章详情页
     */
    public static String openArticleViewUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/openapi/viewarticle/" + objid;
    }

    /**
     * 文章详情页
     */
    public static String articleViewUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/article/view/" + objid;
    }

    /**
     * 课程详情页
     */
    public static String openCourseUrl(long objid) {
        return ApiUtils.getBaseUrl() + "/openapi/course/" + objid;
    }
}
