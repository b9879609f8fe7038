/*
 * Holds the six tab titles in display order. getTabTitle throws ArrayIndexOutOfBoundsException
 * outside 0 to 5.
 */
package com.sollatro.lszs.teacher.constant;

public class Extras {

    private static final String[] TAB_TITLES = {"首页", "特卖", "活动", "理财", "职场", "我的"};

    public static String[] getTabTitles() {
        return TAB_TITLES;
    }

    public static String getTabTitle(int position) {
        return TAB_TITLES[position];
    }
}
