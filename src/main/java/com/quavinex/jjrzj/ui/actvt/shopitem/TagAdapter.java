/*
 * Supplies tag views for a selectable tag layout from a list of any element type, showing a name
 * only for Style elements. Position 0 is reported as initially selected. Data is replaced as a
 * whole through onlyAddAll or clearAndAddAll, each installing a fresh list and notifying
 * observers.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.OnInitSelectedPosition;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签的适配器
 */
public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private List<T> mDataList;
    private final Context mContext;

    public TagAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView. Elements that are not Style
        // keep the text as inflated.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
        Object tag = mDataList.get(position);
        if(tag instanceof Style){
            tv_tag.setText(((Style)tag).name);
        }
        return convertView;
    }

    /**
     * Copies the given elements into a new list, so later changes to the caller's list do not show
     * here. A null argument makes addAll throw.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList=new ArrayList<>();
        this.mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Ends in the same state as onlyAddAll with the same input.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList = new ArrayList<>();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Only position 0 is marked as selected by default.
        if (position == 0) {//设置默认选中项
            return true;
        }else {
            return false;
        }
    }
}
