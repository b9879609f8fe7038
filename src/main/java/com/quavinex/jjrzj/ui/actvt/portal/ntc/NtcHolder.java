/*
 * Row holder for one Ntc. The constructor binds its text fields through ButterKnife. render copies
 * the title and content and formats the created time in milliseconds as a date with seconds.
 */
package com.quavinex.jjrzj.ui.actvt.portal.ntc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Ntc;

public class NtcHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_created)
    public TextView tvCreated;
    @InjectView(R.id.tv_content)
    public TextView tvContent;
    @InjectView(R.id.tv_view)
    public TextView tvView;


    public NtcHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(Ntc ntc) {
        // A null Ntc changes nothing, so the views keep the text they showed last.
        if (ntc != null) {
            tvTitle.setText(ntc.title);
            tvContent.setText(ntc.content);
            tvCreated.setText(FormatHelper.formatMillisWithPattern("yyyy-MM-dd HH:mm:ss", ntc.created));
        }
    }
}
