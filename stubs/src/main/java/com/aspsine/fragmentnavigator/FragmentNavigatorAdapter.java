// Replacement for the FragmentNavigator library's adapter (stubs/): makes and names the fragment of each tab.
package com.aspsine.fragmentnavigator;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {
    Fragment onCreateFragment(int position);

    String getTag(int position);

    int getCount();
}
