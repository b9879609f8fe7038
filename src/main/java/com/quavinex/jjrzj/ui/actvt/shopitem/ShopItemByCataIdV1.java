/*
 * Item decoration for a two-column grid that pads every cell at the bottom and the first two cells
 * at the top, giving outer edges the full space and inner edges half of it.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShopItemByCataIdV1 extends RecyclerView.ItemDecoration {
    private int space;

    public ShopItemByCataIdV1(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even positions sit in the left column and odd positions in the right. With space 12,
        // position 1 gets left 6, right 12, top 12 and bottom 12, and position 4 gets left 12,
        // right 6 and no top.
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
