package com.sollatro.lszs.teacher.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the raw list datas. setDatas keeps the reference without copying; callers call
 * notifyDataSetChanged themselves.
 */
public abstract class RvAdapterV1<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List datas = new ArrayList();

    public void setDatas(List datas) {
        this.datas = datas;
    }

    public List getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
