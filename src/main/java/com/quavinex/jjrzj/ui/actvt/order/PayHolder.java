/*
 * Wraps one selectable payment row. select and unselect set the selected flag and swap the check
 * icon together, and toggle flips between the two. render fills the cover, title and description
 * for a row shown without a check mark.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class PayHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_monthly_cover)
    public ImageView ivMonthlyCover;
    @InjectView(R.id.tv_monthly_title)
    public TextView tvMonthlyTitle;
    @InjectView(R.id.tv_monthly_des)
    public TextView tvMonthlyDes;
    @InjectView(R.id.iv_check)
    public ImageView ivCheck;

    /**
     * PayDialogHolder reads this through isSelected to work out the pay channel. Writing it
     * directly skips the repaint of ivCheck.
     */
    public boolean selected = false;

    public PayHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
    }

    public void select(){
        selected = true;
        ivCheck.setImageResource(R.mipmap.cart_checked);
    }

    public void unselect(){
        selected = false;
        ivCheck.setImageResource(R.mipmap.cart_unchecked);
    }

    public void toggle(){
        if(selected){
            unselect();
        } else {
            select();
        }
    }

    public boolean isSelected() { return selected;}

    public void render(int drawableResId , String title , String description ,boolean anim){
        ivMonthlyCover.       setImageResource( drawableResId );
        tvMonthlyTitle.         setText(title);
        tvMonthlyDes.           setText(description);
        // With the check mark hidden, select and unselect still change the flag, but nothing on
        // screen shows it.
        ivCheck.setVisibility(View.GONE);
    }

    public void render(int drawableResId , String title , String description ){
        render(drawableResId,title,description,false);
    }
}
