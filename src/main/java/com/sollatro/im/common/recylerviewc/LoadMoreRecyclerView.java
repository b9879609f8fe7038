package com.sollatro.im.common.recylerviewc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of BoxRvEx, with the load-more callback type its screens implement.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface MyRecyclerListener {
        void onLoadMore();

        void stopLoading();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
