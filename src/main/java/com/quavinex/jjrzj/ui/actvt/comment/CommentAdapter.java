/*
 * Shows a list of Comment objects, inflating each row from the comment item layout into a
 * CommentHolder.
 */
package com.quavinex.jjrzj.ui.actvt.comment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollatro.im.common.adapter.RvAdapterV1;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Comment;

public class CommentAdapter extends RvAdapterV1 {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(RvHelper.inflate(R.layout.item_comment, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Any failure is logged and the row is left as it was, instead of crashing the list.
            // This covers an element that is not a Comment or a position past the data.
            Comment comment = (Comment) datas.get(position);

            CommentHolder itemHolder = (CommentHolder) holder;
            Activity context = (Activity) holder.itemView.getContext();
            itemHolder.render(comment);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

}
