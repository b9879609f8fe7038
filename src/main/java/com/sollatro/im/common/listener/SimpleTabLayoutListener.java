package com.sollatro.im.common.listener;

import android.support.design.widget.TabLayout;

/**
 * OnTabSelectedListener with empty bodies; override only what is needed.
 */
public class SimpleTabLayoutListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
