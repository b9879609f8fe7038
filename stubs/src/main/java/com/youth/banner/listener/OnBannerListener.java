// Replacement for the Banner library's click callback (stubs/): position is 0-based.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
