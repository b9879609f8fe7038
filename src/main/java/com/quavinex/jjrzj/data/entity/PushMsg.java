/*
 * Serializable push-notification payload: string constants for kinds of message, and string fields
 * for ids, an H5 link and sender display text. Id fields start as "0", text fields as empty, and
 * type as null.
 */
package com.quavinex.jjrzj.data.entity;

import java.io.Serializable;

public class PushMsg implements Serializable {


    public static final String ALBUM_LIKE = "album_like";//专辑点赞
    public static final String ALBUM_DETAIL = "album_view";//专辑详情

    public static final String ARTICLE_DETAIL = "article_view";//文章详情
    public static final String BM_ADD = "bm_add"; //活动报名

    public static final String COURSE_DETAIL = "course_view"; //课程详情

    public static final String EVENT_DETAIL = "event_detail";//活动详情
    public static final String HEADLINE_DETAIL = "headline_detail";//资讯详情
    public static final String PRIVATE_MESSAGE = "private_message";//我的私信
    public static final String SHOPITEM_DETAIL = "shopitem_detail";//商城详情

    /**
     * Differs from SHOPITEM_DETAIL even though both start with "shopitem", so only a full-string
     * comparison tells the two apart.
     */
    public static final String TOOL_DETAIL = "shopitem_view";//工具详情
    public static final String USER_FOLLOW = "user_follow";//个人主页


    /**
     * Unlike the other fields it starts null, so calling a method on it before it is set throws
     * NullPointerException.
     */
    public String type = null;


    public String objid = "0";//对象ID

    public String url = "";//H5链接
    public String pushtext = "";//推送文本


    public String senderid = "0";//发送者ID
    public String targetid = "0";

    public String albumid = "0";// 学问专辑
    public String articleid = "0";//学问文章

    public String shopitemid = "0";//物品ID

    public String senderavatar = "";//发送者头像
    public String sendernickname = "";//发送者昵称

    public String courseid = "0";//课程ID


}
