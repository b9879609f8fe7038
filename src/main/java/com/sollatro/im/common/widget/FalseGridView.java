/*
 * A GridView that grows to the height of all its rows instead of scrolling within a limited
 * height.
 */
package com.sollatro.im.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FalseGridView extends GridView {

    public FalseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FalseGridView(Context context) {
        super(context);
    }

    public FalseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 高度不受限制，展开全部内容
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a measure
        // spec, leaving the two mode bits clear.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
