/*
 * Draws one 270-degree arc in a square fitted inside the view. Each draw schedules the next frame
 * from onDraw itself while the view is shown, so the spin stops when the view is hidden and
 * resumes on its next draw.
 */
package com.sollatro.lszs.teacher.ui.widget.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The swipe header and footer spinner: a three-quarter arc that turns while the view is shown.
 */
public class GoogleCircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        // The stroke is a tenth of the shorter side, and the oval is inset by it on each edge. For
        // a 100×60 view: size 60, stroke 6, left 20+6=26, top 0+6=6, so the oval is 48 wide and 48
        // high.
        float left = (getWidth() - size) / 2f + stroke, top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, angle, 270, false, paint);
        if (isShown()) {
            // The arc advances 8 degrees per frame, wrapped into 0 to 359 so the angle never grows
            // without bound.
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
