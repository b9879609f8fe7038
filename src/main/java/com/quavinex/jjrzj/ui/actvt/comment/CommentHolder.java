/*
 * Shows one comment in a row. The constructor binds three views, and render fills them from a
 * Comment. The avatar and name come from the comment's attached user, and the text comes from the
 * comment itself.
 */
package com.quavinex.jjrzj.ui.actvt.comment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.table.UserBase;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.data.table.Comment;

public class CommentHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.civ_avatar)
    public RoundedImageView civAvatar;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_content)
    public TextView tvContent;

    public CommentHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(Comment comment) {
        // A null comment leaves the row unchanged.
        if (comment != null) {
            UserBase userBase = comment.getUserObj();
            // Without a user object, the default avatar and no title are shown, so a recycled row
            // does not show the previous commenter.
            if (userBase != null) {
                // The row's context is cast to Activity for the image loader, so this holder
                // expects to be inflated under an Activity.
                GlideUtils.loadUrl(userBase.avatar, civAvatar, (Activity) (itemView.getContext()));
                tvTitle.setText(userBase.name);
            } else {
                GlideUtils.loadResource(R.drawable.default_avatara, civAvatar, (Activity) (itemView.getContext()));
                tvTitle.setText("");
            }
            // The content text is set whether or not a user is attached.
            tvContent.setText(comment.content);
        }
    }
}
