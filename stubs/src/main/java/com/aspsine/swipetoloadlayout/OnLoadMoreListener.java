// Replacement for the SwipeToLoadLayout library's load-more callback (stubs/).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
