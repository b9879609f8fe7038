// Replacement for the SwipeToLoadLayout library's refresh callback (stubs/).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
