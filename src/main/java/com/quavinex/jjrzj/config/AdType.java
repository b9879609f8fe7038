/*
 * Three distinct int type constants, numbered 1 to 3.
 */
package com.quavinex.jjrzj.config;

public class AdType {
    public static final int AD_TYPE_SHOP = 1;
    public static final int AD_TYPE_2 = 2;
    public static final int AD_TYPE_HEADLINE = 3;
}
