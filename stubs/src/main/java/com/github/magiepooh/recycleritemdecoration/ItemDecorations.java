// Replacement for the RecyclerItemDecoration library's entry point (stubs/).
package com.github.magiepooh.recycleritemdecoration;

import android.content.Context;

public class ItemDecorations {
    /** Separators below the items of a vertical list. */
    public static VerticalItemDecoration.Builder vertical(Context context) {
        return new VerticalItemDecoration.Builder(false);
    }

    /** As vertical, with the separator also at the right edge of each item, for grids. */
    public static VerticalItemDecoration.Builder grid(Context context) {
        return new VerticalItemDecoration.Builder(true);
    }
}
