// Replacement for the NoCropper library's view (stubs/): an ImageView that shows the image fitted or cropped to
// the centre and crops out the part of the bitmap that is visible; no pan or zoom gestures.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropperView extends ImageView {

    public CropperView(Context context) {
        super(context);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Zoom gestures are not offered, so there is no zoom to limit. */
    public void setMaxZoom(float maxZoom) {
    }

    public void cropToCenter() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void fitToCenter() {
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The part of the bitmap inside the view, or null when there is no bitmap or nothing is visible. */
    public Bitmap getCroppedBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        if (bitmap == null || !getImageMatrix().invert(inverse)) return null;
        RectF visible = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        inverse.mapRect(visible);
        if (!visible.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return null;
        int w = (int) visible.width(), h = (int) visible.height();
        return w > 0 && h > 0 ? Bitmap.createBitmap(bitmap, (int) visible.left, (int) visible.top, w, h) : null;
    }
}
