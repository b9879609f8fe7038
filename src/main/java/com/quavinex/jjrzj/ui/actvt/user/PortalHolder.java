/*
 * Holds one portal row: the constructor binds the icon and title views, and render copies an
 * item's title and icon resource into them.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

import java.io.Serializable;

public class PortalHolder extends RecyclerView.ViewHolder implements Serializable {
    @InjectView(R.id.iv_icon)
    public ImageView ivIcon;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;

    public PortalHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void render(PortalItem item) {
        // A null item leaves the row exactly as it was.
        if (item != null) {
            tvTitle.setText(item.title);
            if ((Activity) itemView.getContext() != null) {
                // An iconRes of 0 skips the icon, so a recycled row keeps the previous item's
                // image.
                if (item.iconRes != 0) {
                    ivIcon.setImageResource(item.iconRes);
                }
            }
        }
    }
}
