// Replacement for the FragmentNavigator library (stubs/): shows one adapter fragment at a time in a container,
// creating each lazily and finding it again by its tag.
package com.aspsine.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentNavigator {
    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager mFragmentManager;
    private final FragmentNavigatorAdapter mAdapter;
    private final int mContainerViewId;
    private int mCurrentPosition = -1;
    private int mDefaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        mFragmentManager = fragmentManager;
        mAdapter = adapter;
        mContainerViewId = containerViewId;
    }

    public void setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
    }

    /** Shows the saved position, or the default one when savedInstanceState is null. */
    public void onCreate(Bundle savedInstanceState) {
        int position = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_CURRENT_POSITION, mDefaultPosition) : mDefaultPosition;
        showFragment(position, false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, mCurrentPosition);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** Shows the fragment at position and hides the others; reset makes it anew. */
    public void showFragment(int position, boolean reset) {
        FragmentTransaction tx = mFragmentManager.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            String tag = mAdapter.getTag(i);
            Fragment f = mFragmentManager.findFragmentByTag(tag);
            if (i == position) {
                if (f != null && reset) {
                    tx.remove(f);
                    f = null;
                }
                if (f == null) tx.add(mContainerViewId, mAdapter.onCreateFragment(i), tag);
                else tx.show(f);
            } else if (f != null) tx.hide(f);
        }
        tx.commit();
        mFragmentManager.executePendingTransactions();
        mCurrentPosition = position;
    }
}
