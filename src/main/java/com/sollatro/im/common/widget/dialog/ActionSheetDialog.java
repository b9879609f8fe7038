/*
 * Builds a full-width dialog pinned to the bottom of the window, made of TextViews in a vertical
 * LinearLayout. builder() creates the layout, the hidden title row and the Dialog. setTitle,
 * setCancelable, setCanceledOnTouchOutside and show() all use those fields, so each of them throws
 * NullPointerException if builder() has not run. Items are stored as untyped triples until show()
 * turns each one into a clickable row below the title and then adds the cancel row last.
 */
package com.sollatro.im.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatro.im.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen, built in code: an optional title, one row per
 * item and a 取消 row. Call builder() first, then the setters, addSheetItem and show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Red(Color.parseColor("#FD4A2E"));

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView title;
    /**
     * Each entry is {text, SheetItemColor or null, listener or null}. show() casts the entries
     * back by position, so the order must stay as addSheetItem writes it.
     */
    private final List<Object[]> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The title row is created empty and GONE, so setTitle only has to fill it and reveal it.
        // It stays above every item because it is added before any of them.
        title = row("", Color.GRAY);
        title.setVisibility(View.GONE);
        content.addView(title);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen and grow
        // with its rows. This comes after setContentView, on the window the dialog already holds.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new Object[]{text, color, listener});
        return this;
    }

    /**
     * A tap on a row dismisses the sheet, then calls the row's listener with its index, from 0.
     */
    public void show() {
        // The index i counts only item rows, so the title row never shifts which: the first item
        // added reports 0.
        for (int i = 0; i < items.size(); i++) {
            final int which = i;
            final Object[] item = items.get(i);
            // A null color falls back to black. Otherwise the enum's parsed color int is used.
            TextView tv = row((String) item[0], item[1] != null ? ((SheetItemColor) item[1]).color : Color.BLACK);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs with this sheet already closed.
                    dismiss();
                    if (item[2] != null) {
                        ((OnSheetItemClickListener) item[2]).onClick(which);
                    }
                }
            });
            content.addView(tv);
        }
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        dialog.show();
    }

    /**
     * Does nothing when builder() never ran or the sheet is not showing, so DealUtils can call it
     * after only a null check.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 14 dp of padding on every side sets each row's height around its 16 sp text.
        // DensityUtils converts the padding to pixels for the screen density.
        int pad = DensityUtils.dp2px(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
