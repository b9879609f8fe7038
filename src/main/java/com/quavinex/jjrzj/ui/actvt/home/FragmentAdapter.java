/*
 * Supplies the home screen's tab fragments to a FragmentNavigator by position. The tab count and
 * each tag come from the tab titles in Extras. onCreateFragment maps a position to a fragment, and
 * SpOnlineConfig.isCourseShow decides whether positions 2 and 4 get UserFrag or TestFrag.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.support.v4.app.Fragment;

import com.sollatro.lszs.teacher.constant.Extras;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.aspsine.fragmentnavigator.FragmentNavigatorAdapter;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemListFrag;
import com.quavinex.jjrzj.ui.actvt.user.UserFrag;

public class FragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        BaseFragV2 fragment;
        // Positions 2 and 4 swap fragments on the same flag: with course display on, 2 is TestFrag
        // and 4 is UserFrag, otherwise the reverse. Positions 3, 5, 6 and any other value fall to
        // TestFrag.
        switch (position) {
            case 0:
                fragment = HeadlineListFrag.newInstance();
                break;
            case 4:
                fragment = SpOnlineConfig.isCourseShow() ? UserFrag.newInstance() : TestFrag.newInstance();
                break;
            case 1:
                fragment = ShopItemListFrag.newInstance();
                break;

            case 2:
                fragment = SpOnlineConfig.isCourseShow() ? TestFrag.newInstance() : UserFrag.newInstance();
                break;
            case 3:
            case 5:
            case 6:
            default:
                fragment = TestFrag.newInstance();
                break;

        }
        return fragment;
    }

    @Override
    public String getTag(int position) {
        // The tag joins the class's simple name with the tab title, so positions get distinct tags
        // only while their titles differ.
        return FragmentAdapter.class.getSimpleName() + Extras.getTabTitle(position);
    }

    @Override
    public int getCount() {
        return Extras.getTabTitles().length;
    }
}
