// Replacement for the BadgeView library (stubs/): draws a red count circle in the top-right corner of the bound
// view, through that view's overlay; 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike the library, whose QBadgeView is a View set beside the target, this stub is a Drawable
 * painted on the target's overlay.
 */
public class QBadgeView extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private int mNumber;

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(final View target) {
        if (mTarget != null) mTarget.getOverlay().remove(this);
        mTarget = target;
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v == mTarget) setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        mNumber = number;
        invalidateSelf();
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mNumber <= 0) return;
        Rect b = getBounds();
        float radius = 8 * mDensity, cx = b.right - radius, cy = b.top + radius;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(10 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNumber > 99 ? "99+" : String.valueOf(mNumber), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
