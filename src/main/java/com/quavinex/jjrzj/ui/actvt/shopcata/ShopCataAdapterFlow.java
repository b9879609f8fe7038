/*
 * Feeds items to a FlowTagLayout as tags. Each position gets a freshly inflated tag_item view
 * whose text is the ShopCata name, and position 0 is marked as selected at start. The list is
 * replaced as a whole through onlyAddAll or clearAndAddAll, and both copy the given items and
 * notify observers.
 */
package com.quavinex.jjrzj.ui.actvt.shopcata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.ShopCata;

import java.util.ArrayList;
import java.util.List;

public class ShopCataAdapterFlow<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;

    private List<T> mDataList = new ArrayList<>();

    public ShopCataAdapterFlow(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new tag view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tagTextView = (TextView) view.findViewById(R.id.tv_tag);
        T item = mDataList.get(position);

        // Items of any other type keep the layout's own text.
        if (item instanceof ShopCata)
            tagTextView.setText(((ShopCata) item).name);

        return view;
    }


    /***
     * 只添加数据
     */
    public void onlyAddAll(List<T> datas) {
        // Copies datas into a new list, so later changes to the caller's list do not reach the
        // adapter; a null datas throws.
        mDataList = new ArrayList<>();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /***
     * 清除，在添加
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList = new ArrayList<>();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Called by FlowTagLayout at setup; only the first tag starts out selected.
        return position == 0;
    }

}
