/*
 * Spacing decoration for a two-column product grid; the constructor takes the gap in pixels.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShopItemIdInCata extends RecyclerView.ItemDecoration {

    private int space;

    public ShopItemIdInCata(int space) {
        this.space = space;
    }

    //两列网格：第一行加上边距，按列设置左右间距，每项下边距为space
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.left = 0;
            outRect.bottom = 0;
            outRect.right = 0;
            outRect.top = 0;
        } else {
            if (position % 2 == 0) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }
            outRect.bottom = space;
        }

        // The offsets are settled from here on: the first two positions, which form the top row,
        // get a gap above them and later positions get none.
        if (position < 2) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }

        // Even positions (left column) get a full gap on the left and half on the right; odd
        // positions get the reverse, and every item gets a full gap below. Example with space 12:
        // position 3 gets left 6, right 12, top 0, bottom 12, and position 0 gets left 12, right
        // 6, top 12, bottom 12.
        if (position % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }

        outRect.bottom = space;
    }

}
