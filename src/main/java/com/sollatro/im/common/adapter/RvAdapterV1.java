package com.sollatro.im.common.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The untyped form of com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1, which holds the
 * datas list.
 */
public abstract class RvAdapterV1 extends com.sollatro.lszs.teacher.ui.widget.recycler.RvAdapterV1<RecyclerView.ViewHolder> {
}
