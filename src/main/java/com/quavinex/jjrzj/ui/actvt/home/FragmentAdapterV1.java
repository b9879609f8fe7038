/*
 * Supplies tab fragments from a list of TabData and picks each fragment by the tab's key rather
 * than its position. getTab reads the list through ArrayUtils.getSafely. getCount, getTag and
 * onCreateFragment all work from that same list, so its order fixes the tab order.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.support.v4.app.Fragment;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.quavinex.jjrzj.data.entity.TabData;
import com.quavinex.jjrzj.ui.actvt.event.EventListFrag;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemListFrag;
import com.quavinex.jjrzj.ui.actvt.user.UserFrag;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapterV1 implements FragmentNavigatorAdapter {

    public List<TabData> tabs = new ArrayList<>();

    /**
     * Keeps the caller's list itself in place of the default empty one, so later changes the
     * caller makes to it show up here.
     */
    public FragmentAdapterV1(List<TabData> tabs) {
        this.tabs = tabs;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        TabData t = getTab(position);

        // Keys are compared ignoring case. A missing tab, or a key matching none of the six names,
        // falls through to TestFrag, and the fiance and course keys yield TestFrag too.
        if (t != null) {

            if ("home".equalsIgnoreCase(t.key)) {
                return HeadlineListFrag.newInstance();
            } else if ("shop".equalsIgnoreCase(t.key)) {
                return ShopItemListFrag.newInstance();
            } else if ("event".equalsIgnoreCase(t.key)) {
                return EventListFrag.newInstance();
            } else if ("fiance".equalsIgnoreCase(t.key)) {
                //财务
                return TestFrag.newInstance();
            } else if ("course".equalsIgnoreCase(t.key)) {
                //课程
                return TestFrag.newInstance();
            } else if ("user".equalsIgnoreCase(t.key)) {
                return UserFrag.newInstance();
            }
        }

        return TestFrag.newInstance();
    }

    @Override
    public String getTag(int position) {
        // The result of getTab is dereferenced directly here, so the position must name an
        // existing tab.
        return "FragmentAdapter" + getTab(position).key;
    }

    public TabData getTab(int position) {
        return ArrayUtils.getSafely(tabs, position);
    }

    @Override
    public int getCount() {
        return RvHelper.size(tabs);
    }
}
