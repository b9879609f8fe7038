/*
 * Drives one labelled input line of a pay-password form. render sets the title, hint and action
 * label, then uses the mode to choose which right-hand element shows. setLine toggles the divider,
 * getString reads back the typed text, and hide and show act on the whole row.
 */
package com.quavinex.jjrzj.ui.actvt.paypwd;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavinex.jjrzj.R;

public class LinePaypwdHolder extends RecyclerView.ViewHolder {

    public static final int MODE_NONE =  0;
    public static final int MODE_ACTION =  1;
    public static final int MODE_IMG =     2;

    @InjectView(R.id.tv_input_title)
    public TextView tvInputTitle;
    @InjectView(R.id.et_input_value)
    public EditText etInputValue;
    @InjectView(R.id.tv_action)
    public TextView tvAction;
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.line_0)
    public View line0;

    /**
     * Holds the last mode passed to render; it stays MODE_NONE until render is first called.
     */
    public int mode = MODE_NONE;

    public LinePaypwdHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
    }

    public void hide(){
        itemView.setVisibility(View.GONE);
    }
    public void show(){
        itemView.setVisibility(View.VISIBLE);
    }

    public void render(String title , String hint, int mode , String action ){
        tvInputTitle.   setText(title);
        // Only the hint is set, so text already typed in a reused row stays in place.
        etInputValue.   setHint(hint);
        tvAction.       setText(action);
        notifyMode(mode);
    }

    public void setLine(boolean isdivide){
        line0.setVisibility(isdivide?View.VISIBLE:View.GONE);
    }

    /**
     * A value outside the three MODE constants is still stored, but both right-hand views keep
     * their current visibility.
     */
    private void notifyMode(int mode ){
        this.mode = mode;
        switch (mode){
            case MODE_ACTION:
                tvAction.setVisibility(View.VISIBLE);
                ivCover .setVisibility(View.GONE);
                break;

            case MODE_IMG:
                tvAction.setVisibility(View.GONE);
                ivCover .setVisibility(View.VISIBLE);
                break;

            case MODE_NONE:
                tvAction.setVisibility(View.GONE);
                ivCover .setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns an empty string instead of null when the box or its text is missing, so the result
     * can be used without a null check.
     */
    public String getString(){
        return etInputValue == null|| etInputValue.getText() == null ? "" :  etInputValue.getText().toString();
    }

}
