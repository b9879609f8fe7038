/*
 * Holds the cover image, title, digest, and the view, collect and comment count views of one
 * headline row. ButterKnife binds them in the constructor so HeadlineAdapter can fill them on each
 * bind.
 */
package com.quavinex.jjrzj.ui.actvt.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class HeadlineHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_digest)
    public TextView tvDigest;
    @InjectView(R.id.tv_view)
    public TextView tvView;
    @InjectView(R.id.tv_collect)
    public TextView tvCollect;
    @InjectView(R.id.tv_comment)
    public TextView tvComment;

    public HeadlineHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
