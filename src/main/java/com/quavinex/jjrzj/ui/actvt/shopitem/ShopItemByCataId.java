/*
 * Item decoration for a two-column grid that gives every cell a bottom gap of space and gives the
 * first row a top gap. Horizontal padding is split so each outer edge gets the full space and each
 * inner edge gets half.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShopItemByCataId extends RecyclerView.ItemDecoration {
    private int space;

    public ShopItemByCataId(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 20, position 0 gets left 20, right 10, top 20 and bottom 20, while position 3
        // gets left 10, right 20, no top and bottom 20. An odd space such as 15 gives inner edges
        // of 7.
        int itemPosition = parent.getChildLayoutPosition(view);
        if (itemPosition < 2) {
            outRect.top = space;
        }
        if (itemPosition % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.right = space;
            outRect.left = space / 2;
        }
        outRect.bottom = space;
    }
}
