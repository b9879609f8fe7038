// Replacement for the address picker library's selector view (stubs/): province -> city -> county tabs over a
// list, read from the bundled region file com/smarttop/library/areas.txt (real GB/T 2260 codes). Picking the
// last level (or a city without counties) reports the choice; streets are not in the data, so street is null.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers only three tabs (province, city and county) over one list, unlike the library's selector,
 * which has a fourth tab for streets; a pick whose code has no children in the bundled file ends
 * the choice at that level.
 */
public class AddressSelector extends LinearLayout {
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private static Map<String, List<String[]>> sAreas;

    private final TextView[] mTabs = new TextView[3];
    private final View[] mIndicators = new View[3];
    private final String[][] mPicked = new String[3][];
    private final List<String[]> mShown = new ArrayList<>();
    private final ArrayAdapter<String[]> mAdapter;
    private int mLevel;
    private int mSelectedColor = 0xFFE53935, mUnSelectedColor = Color.DKGRAY;
    private float mTextSize = 14;
    private OnAddressSelectedListener mListener;
    private OnDialogCloseListener mCloseListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            mTabs[i] = new TextView(context);
            mTabs[i].setPadding(pad, pad, pad, pad);
            mIndicators[i] = new View(context);
            tab.addView(mTabs[i]);
            tab.addView(mIndicators[i], new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (level == 0 || mPicked[level - 1] != null) showLevel(level);
                }
            });
            bar.addView(tab);
        }
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setGravity(Gravity.END);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) mCloseListener.dialogclose();
            }
        });
        bar.addView(close, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<String[]>(context, android.R.layout.simple_list_item_1, mShown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                String[] area = mShown.get(position);
                tv.setText(area[1]);
                tv.setTextSize(mTextSize);
                tv.setTextColor(mPicked[mLevel] != null && mPicked[mLevel][0].equals(area[0]) ? mSelectedColor : mUnSelectedColor);
                return tv;
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mShown.get(position));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, dp(300)));
        showLevel(0);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static synchronized List<String[]> children(String code) {
        if (sAreas == null) {
            sAreas = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    AddressSelector.class.getResourceAsStream("/com/smarttop/library/areas.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("#")) continue;
                    String[] parts = line.split("\t");
                    List<String[]> kids = new ArrayList<>();
                    for (int i = 1; i < parts.length; i++) kids.add(parts[i].split(" ", 2));
                    sAreas.put(parts[0], kids);
                }
            } catch (Exception e) {
                throw new IllegalStateException("region data missing", e);
            }
        }
        List<String[]> kids = sAreas.get(code);
        return kids != null ? kids : new ArrayList<String[]>();
    }

    private void showLevel(int level) {
        mLevel = level;
        mShown.clear();
        mShown.addAll(children(level == 0 ? "86" : mPicked[level - 1][0]));
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < 3; i++) {
            boolean reachable = i == 0 || mPicked[i - 1] != null;
            mTabs[i].setVisibility(reachable ? VISIBLE : GONE);
            mTabs[i].setText(mPicked[i] != null ? mPicked[i][1] : "请选择");
            mTabs[i].setTextSize(mTextSize);
            mTabs[i].setTextColor(i == level ? mSelectedColor : mUnSelectedColor);
            mIndicators[i].setVisibility(i == level ? VISIBLE : INVISIBLE);
        }
    }

    private void pick(String[] area) {
        mPicked[mLevel] = area;
        for (int i = mLevel + 1; i < 3; i++) mPicked[i] = null;
        if (mLevel < 2 && !children(area[0]).isEmpty()) {
            showLevel(mLevel + 1);
            return;
        }
        showLevel(mLevel);
        if (mListener != null) mListener.onAddressSelected(new Province(mPicked[0]),
                mPicked[1] != null ? new City(mPicked[1]) : null, mPicked[2] != null ? new County(mPicked[2]) : null, null);
    }

    void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    void setTextSize(float sp) {
        mTextSize = sp;
        showLevel(mLevel);
    }

    void setIndicatorBackgroundColor(int colorRes) {
        for (View v : mIndicators) v.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        showLevel(mLevel);
    }

    void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        showLevel(mLevel);
    }
}
