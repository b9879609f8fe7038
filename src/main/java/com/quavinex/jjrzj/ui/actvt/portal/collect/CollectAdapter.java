/*
 * Adapter for the favourites list. Each row inflates item_collect into a CollectHolder, and
 * binding casts the item at that position of the inherited datas to Collect for the holder to
 * render.
 */
package com.quavinex.jjrzj.ui.actvt.portal.collect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Collect;

public class CollectAdapter extends RvAdapterV1 {

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CollectHolder(RvHelper.inflate(R.layout.item_collect, parent));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Any failure in a cast or in rendering is logged and swallowed, so that row's bind is skipped
    // rather than ending the list.
    try {
      Collect item = (Collect) datas.get(position);
      CollectHolder collectHolder = (CollectHolder) holder;
      Activity context = (Activity) holder.itemView.getContext();
      collectHolder.render(item);
    } catch (Throwable e) {
      LogUtils.e(e);
    }
  }
}
