// Replacement for the HeaderRecyclerView library's adapter (stubs/): an optional header row followed by the
// items. View types: header -2, item -1 (the app registers dividers for these).
package com.karumi.headerrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_ITEM = -1, TYPE_HEADER = -2;

    private H mHeader;
    private List<T> mItems;

    protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(VH holder, int position);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    public H getHeader() {
        return mHeader;
    }

    public void setHeader(H header) {
        mHeader = header;
    }

    public void setItems(List<T> items) {
        mItems = items;
    }

    /** The item at an adapter position, which counts the header row. */
    public T getItem(int position) {
        return mItems.get(position - (mHeader != null ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return (mHeader != null ? 1 : 0) + (mItems != null ? mItems.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mHeader != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) onBindHeaderViewHolder(holder, position);
        else onBindItemViewHolder(holder, position);
    }
}
