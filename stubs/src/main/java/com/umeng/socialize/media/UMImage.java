// Stand-in for the Umeng share SDK's thumbnail (stubs/): ACTION_SEND shares text only, so the image is not kept
// (the app recycles the bitmap in its share callbacks).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
