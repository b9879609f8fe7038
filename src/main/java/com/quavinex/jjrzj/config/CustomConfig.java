/*
 * Static fields read without any instance: a mutable scheme and host, final flags derived from
 * BuildConfig.DEBUG, a seed getter and the table class list.
 */
package com.quavinex.jjrzj.config;

import com.quavinex.jjrzj.BuildConfig;
import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.table.Comment;
import com.quavinex.jjrzj.data.table.HEvent;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.data.table.HeadlineType;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;

import java.util.Random;

/**
 * HTTP 配置
 */
public class CustomConfig {

    /**
     * 所有 Http 请求地址都将使用此 HTTPS/HTTP 协议
     */
    public static String scheme = "http://";

    /**
     * 服务器域名
     */
    public static String host = "www.server.example";


    /**
     * Both ternary branches yield BuildConfig.DEBUG, so this simply equals it.
     */
    public static final boolean DEBUG_ENABLED=BuildConfig.DEBUG ? true : BuildConfig.DEBUG;
    /**
     * False either way: false when DEBUG is true, and DEBUG's own false otherwise.
     */
    public static final boolean LOG_ENABLED=BuildConfig.DEBUG ? false : BuildConfig.DEBUG;

    public static boolean randomSeedEnabled = false;

    public static boolean testMode = false;

    public static final int DEFAULT_SEED = 30;


    public static int seed=0;

    /**
     * Returns 30 unless randomSeedEnabled is set. In that case the first call draws a value
     * through Math.abs and later calls reuse it. A draw of 0 leaves seed at 0, so the next call
     * draws again.
     */
    public static int getSeed() {
        if (randomSeedEnabled) {
            if (seed == 0)
                seed = Math.abs(new Random().nextInt());
            return seed;
        }
        return DEFAULT_SEED;
    }

    public static final Object[] tableClasses = {Headline.class,Ad.class,HeadlineType.class, Comment.class, HEvent.class,ShopItem.class, ShopCata.class};

    public static Object[] getTableClasses() {
        return tableClasses;
    }
}
