/*
 * Shows the comment, thumbs-up and collect controls for one headline in a RecyclerView row. The
 * constructor binds the views through ButterKnife. render draws both the thumbs-up and the collect
 * state from a Headline. updateCollect and updateThumbup redraw only one of the two, so a single
 * action can refresh its part without touching the other. Counts above zero go through
 * FormatUtil.formatCapped with a cap of 999, and zero or negative counts hide the number.
 */
package com.quavinex.jjrzj.ui.actvt.headline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.ui.util.FormatUtil;

public class HeadlineActionHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_comment)
    public TextView tvComment;
    @InjectView(R.id.iv_comment)
    public ImageView ivComment;
    @InjectView(R.id.iv_thumbup)
    public ImageView ivThumbup;
    @InjectView(R.id.iv_collect)
    public ImageView ivCollect;
    @InjectView(R.id.tv_thumbup_num)
    public TextView tvThumbupNum;
    @InjectView(R.id.tv_collect_num)
    public TextView tvCollectNum;

    public HeadlineActionHolder(View itemView) {
        super(itemView);
        // Must run before any render or update call, because those methods dereference the
        // injected view fields.
        ButterKnife.inject(this, itemView);
    }

    public void render(Headline it) {
        if (it != null) {
            // Any positive flag value counts as active, and zero or negative picks the normal
            // icon.
            ivThumbup.setImageResource(it.isthumbuped > 0 ? R.mipmap.thumbup_active : R.mipmap.thumbup_normal);
            ivCollect.setImageResource(it.iscollected > 0 ? R.mipmap.collect_active : R.mipmap.collect_normal);

            // A count of zero hides the label instead of showing 0. A count such as 1500 is handed
            // to formatCapped with the cap 999 for display.
            if (it.thumbup > 0) {
                tvThumbupNum.setText(FormatUtil.formatCapped(it.thumbup, 999));
                tvThumbupNum.setVisibility(View.VISIBLE);
            } else {
                tvThumbupNum.setVisibility(View.GONE);
            }

            if (it.collect > 0) {
                tvCollectNum.setText(FormatUtil.formatCapped(it.collect, 999));
                tvCollectNum.setVisibility(View.VISIBLE);
            } else {
                tvCollectNum.setVisibility(View.GONE);
            }
        } else {
            ivThumbup.setImageResource(R.mipmap.thumbup_normal);
            ivCollect.setImageResource(R.mipmap.collect_normal);
            tvThumbupNum.setVisibility(View.GONE);
            tvCollectNum.setVisibility(View.GONE);
        }

    }

    public void updateCollect(Headline it) {
        if (it != null) {
            ivCollect.setImageResource(it.iscollected > 0 ? R.mipmap.collect_active : R.mipmap.collect_normal);

            if (it.collect > 0) {
                tvCollectNum.setText(FormatUtil.formatCapped(it.collect, 999));
                tvCollectNum.setVisibility(View.VISIBLE);
            } else {
                tvCollectNum.setVisibility(View.GONE);
            }
        } else {
            tvCollectNum.setVisibility(View.GONE);
        }

    }

    public void updateThumbup(Headline it) {
        if (it != null) {
            ivThumbup.setImageResource(it.isthumbuped > 0 ? R.mipmap.thumbup_active : R.mipmap.thumbup_normal);

            if (it.thumbup > 0) {
                tvThumbupNum.setText(FormatUtil.formatCapped(it.thumbup, 999));
                tvThumbupNum.setVisibility(View.VISIBLE);
            } else {
                tvThumbupNum.setVisibility(View.GONE);
            }
        } else {
            ivThumbup.setImageResource(R.mipmap.thumbup_normal);
        }

    }
}
