// Replacement for the bottom navigation library's bar (stubs/): a row of icon-and-label tabs; the selected one
// shows its active icon, colour and text size; a tap selects it and reports its index.
package com.luseen.luseenbottomnavigation.BottomNavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout {
    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private int mSelected = -1;
    private float mActiveSize = -1, mInactiveSize = -1;
    private boolean mWithText = true, mColoredBackground = true;
    private int mActiveColor = Color.WHITE;
    private OnBottomNavigationItemClickListener mListener;

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(BottomNavigationItem item) {
        final int index = mItems.size();
        mItems.add(item);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.addView(new ImageView(getContext()));
        TextView label = new TextView(getContext());
        label.setText(item.title);
        tab.addView(label);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (mListener != null) mListener.onNavigationItemClick(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        update();
    }

    /** Selects a tab without reporting it. */
    public void selectTab(int index) {
        mSelected = index;
        update();
    }

    public void setTextActiveSize(float px) {
        mActiveSize = px;
        update();
    }

    public void setTextInactiveSize(float px) {
        mInactiveSize = px;
        update();
    }

    public void isWithText(boolean withText) {
        mWithText = withText;
        update();
    }

    /** With a coloured background the bar takes the selected tab's colour (when it has one) and labels are white. */
    public void isColoredBackground(boolean colored) {
        mColoredBackground = colored;
        update();
    }

    public void setItemActiveColorWithoutColoredBackground(int color) {
        mActiveColor = color;
        update();
    }

    public void setOnBottomNavigationItemClickListener(OnBottomNavigationItemClickListener listener) {
        mListener = listener;
    }

    private void update() {
        for (int i = 0; i < mItems.size(); i++) {
            BottomNavigationItem item = mItems.get(i);
            boolean active = i == mSelected;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(active ? item.activeIcon : item.icon);
            TextView label = (TextView) tab.getChildAt(1);
            label.setVisibility(mWithText ? VISIBLE : GONE);
            float size = active ? mActiveSize : mInactiveSize;
            if (size > 0) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int activeColor = mColoredBackground ? Color.WHITE : mActiveColor;
            label.setTextColor(active ? activeColor : mColoredBackground ? 0xB3FFFFFF : Color.GRAY);
            if (active && mColoredBackground && item.color != 0) setBackgroundColor(item.color);
        }
    }
}
