package com.sollatro.im.common.utils;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * RecyclerView helpers.
 */
public final class RvHelper {

    /**
     * 0 for null.
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static View inflate(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * The item view must have been inflated with an Activity context, or this cast throws.
     */
    public static Activity getActivity(RecyclerView.ViewHolder holder) {
        return (Activity) holder.itemView.getContext();
    }
}
