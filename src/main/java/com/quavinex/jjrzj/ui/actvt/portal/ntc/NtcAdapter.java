/*
 * Binds a list of Ntc records to RecyclerView rows. Each row inflates item_ntc into an NtcHolder,
 * and binding takes the entry at the given position and hands it to the holder's render. Any
 * failure during binding is logged and swallowed, so the row keeps whatever it showed before.
 */
package com.quavinex.jjrzj.ui.actvt.portal.ntc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Ntc;

public class NtcAdapter extends RvAdapterV1 {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NtcHolder(RvHelper.inflate(R.layout.item_ntc, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast assumes the adapter's data holds only Ntc objects. Any other type throws,
            // which the catch below logs.
            Ntc ntc = (Ntc) datas.get(position);
            NtcHolder viewHolder = (NtcHolder) holder;
            Activity activity = (Activity) holder.itemView.getContext();
            viewHolder.render(ntc);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
