/*
 * Binds each entry of the inherited datas list, cast to HEvent, into an EventHolder inflated from
 * item_event, and makes the whole row open a link when it is clicked. The link is the event's own
 * url when that is non-empty, and otherwise a detail URL built from the event id.
 */
package com.quavinex.jjrzj.ui.actvt.event;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.HEvent;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class EventAdapter extends RvAdapterV1 {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventHolder(RvHelper.inflate(R.layout.item_event, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            final HEvent event = (HEvent) datas.get(position);
            final EventHolder holder = (EventHolder) viewHolder;
            // The row's context is cast to Activity for the link call; if it is not one, the cast
            // throws and the catch below logs it, leaving the row unbound.
            final Activity activity = (Activity) holder.itemView.getContext();
            holder.render(event);
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.openLink(activity, !TextUtils.isEmpty(event.url) ? event.url : LinkUtil.openEventDetailUrl(event.id), "活动详情");
                }
            }, holder.itemView);

        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }


}
