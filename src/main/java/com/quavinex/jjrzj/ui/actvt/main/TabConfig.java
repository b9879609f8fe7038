/*
 * Supplies the bottom navigation tabs from a fixed map of six TabData entries keyed by id. getTabs
 * picks an ordered subset of them based on the online course switch. Each call to getTabs also
 * stores that switch in DrawApp.showTab, so other readers see the value from the latest call.
 * getTab builds a fresh list and indexes into it.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import com.sollatro.im.common.utils.ArrayUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.entity.TabData;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TabConfig {
    private static final HashMap<String, TabData> tabs = new HashMap<String, TabData>() {{
        put("home", new TabData("home", "首页", R.mipmap.nav_home_normal, R.mipmap.nav_home_active));
        put("shop", new TabData("shop", "特卖", R.mipmap.nav_shop_normal, R.mipmap.nav_shop_active));
        put("event", new TabData("event", "活动", R.mipmap.nav_event_normal, R.mipmap.nav_event_active));
        put("finance", new TabData("finance", "理财", R.mipmap.nav_finance_normal, R.mipmap.nav_finance_active));
        put("course", new TabData("course", "职场", R.mipmap.nav_course_normal, R.mipmap.nav_course_active));
        put("user", new TabData("user", "我的", R.mipmap.nav_user_normal, R.mipmap.nav_user_active));
    }};

    public static List<TabData> getTabs() {
        List<TabData> result = new ArrayList<>();

        DrawApp.get().showTab = SpOnlineConfig.isCourseShow();

        List<String> keys = new ArrayList<>();

        // The key list, not the HashMap, sets the tab order. When enabled there are six tabs;
        // otherwise there are four, without finance and course.
        if(DrawApp.get().showTab) keys = Arrays.asList("home", "shop", "event", "finance", "course", "user");
        else keys = Arrays.asList("home", "shop", "event", "user");

        for (String key : keys) {
            if (tabs.containsKey(key)) {
                result.add(tabs.get(key));
            }
        }
        return result;
    }

    public static TabData getTab(int position) {
        return ArrayUtils.getSafely(getTabs(), position);
    }
}
