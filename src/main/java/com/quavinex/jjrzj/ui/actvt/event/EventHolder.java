/*
 * Holds the five views of one event row, bound by ButterKnife when the holder is built, and render
 * copies an HEvent into them. It writes a start to end date range, a count line that is hidden
 * when the count is zero or below, a status label chosen by whether the event has ended, the
 * title, and a cover image with a placeholder.
 */
package com.quavinex.jjrzj.ui.actvt.event;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.HEvent;

public class EventHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_address)
    public TextView tvAddress;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_period)
    public TextView tvPeriod;
    @InjectView(R.id.tv_status)
    public TextView tvStatus;

    public EventHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

    }

    public void render(HEvent event) {
        // A null event changes nothing, so a recycled row would keep the previous event's text.
        if (event != null) {
            tvAddress.setText(String.format("时间：%s 至 %s", FormatHelper.formatMillisWithFormat(event.start, FormatHelper.isoDateFormat), FormatHelper.formatMillisWithFormat(event.end, FormatHelper.isoDateFormat)));
            if(event.views>0) {
                tvPeriod.setText(String.format("参与：%s", event.views>0?event.views :""));
                tvPeriod.setVisibility(View.VISIBLE);
            }else{
                tvPeriod.setVisibility(View.GONE);
            }
            // Example: an end one hour after the current time gives the first label, and an end
            // one hour before gives the second; an end equal to now counts as ended.
            tvStatus.setText(event.end > System.currentTimeMillis() ? "我要参与" : "活动回顾");
            tvStatus.setVisibility(View.VISIBLE);
            tvTitle.setText(event.name);
            GlideUtils.loadUrlWithPlaceholder(event.cover, ivCover, (Activity) itemView.getContext(), R.mipmap.default_cover_horizontal);
        }
    }

}
