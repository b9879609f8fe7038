// Replacement for the RecyclerItemDecoration library's list separators (stubs/): after each item but the last,
// the drawable registered for its view type (its intrinsic height, across the item's width); optional
// drawables above the first item and below the last one.
package com.github.magiepooh.recycleritemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<Drawable> mByType;
    private final Drawable mFirst, mLast;
    private final boolean mGrid;

    VerticalItemDecoration(Builder b) {
        mByType = b.byType;
        mFirst = b.first;
        mLast = b.last;
        mGrid = b.grid;
    }

    private Drawable below(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return null;
        if (position == adapter.getItemCount() - 1) return mLast;
        return mByType.get(adapter.getItemViewType(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Drawable below = below(parent, position);
        outRect.set(0, position == 0 && mFirst != null ? h(mFirst) : 0,
                mGrid && below != null ? w(below) : 0, below != null ? h(below) : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int left = child.getLeft(), right = child.getRight();
            int top = child.getTop() + (int) child.getTranslationY(), bottom = child.getBottom() + (int) child.getTranslationY();
            if (position == 0 && mFirst != null) draw(c, mFirst, left, top - h(mFirst), right, top);
            Drawable below = below(parent, position);
            if (below == null) continue;
            draw(c, below, left, bottom, right, bottom + h(below));
            if (mGrid) draw(c, below, right, top, right + w(below), bottom);
        }
    }

    private static int h(Drawable d) {
        return Math.max(0, d.getIntrinsicHeight());
    }

    private static int w(Drawable d) {
        return Math.max(0, d.getIntrinsicWidth());
    }

    private static void draw(Canvas c, Drawable d, int left, int top, int right, int bottom) {
        d.setBounds(left, top, right, bottom);
        d.draw(c);
    }

    public static class Builder {
        private final SparseArray<Drawable> byType = new SparseArray<>();
        private Drawable first, last;
        private final boolean grid;

        Builder(boolean grid) {
            this.grid = grid;
        }

        public Builder type(int viewType, Drawable drawable) {
            byType.put(viewType, drawable);
            return this;
        }

        public Builder first(Drawable drawable) {
            first = drawable;
            return this;
        }

        public Builder last(Drawable drawable) {
            last = drawable;
            return this;
        }

        public RecyclerView.ItemDecoration create() {
            return new VerticalItemDecoration(this);
        }
    }
}
