/*
 * Spaces grid items by adapter position. Position 0 gets no offsets, and every other item gets a
 * bottom gap plus side spacing that depends on whether its position is even or odd.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShopItemId extends RecyclerView.ItemDecoration {

    private int space;

    public ShopItemId(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no offsets; the others get column-dependent side spacing and a bottom gap
        int pos=  parent.getChildLayoutPosition(view);

        if (pos == 0) {
            outRect.left = 0;
            outRect.bottom = 0;
            outRect.right = 0;
            outRect.top = 0;

        } else  {
            // With space 8, position 2 gets left 4 and right 8, and position 3 gets left 8 and
            // right 4; both get bottom 8.
            if(pos%2==0) {
                outRect.right = space;
                outRect.left = space / 2;
            }else{
                outRect.left = space;
                outRect.right = space / 2;
            }
            outRect.bottom = space;
        }

    }
}
