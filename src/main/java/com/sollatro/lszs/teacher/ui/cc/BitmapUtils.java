/*
 * Decodes, transforms and saves bitmaps. The Uri methods share one path. They resolve the Uri to a
 * file path through FileUtils, and return the input Uri untouched when there is no path or
 * decoding fails. Otherwise they decode the full image through MediaStore, build a rotated or
 * scaled copy, save it with Utilities.saveBitmap and have FileUtils scan the new Uri. Then they
 * recycle both bitmaps and return the new Uri. Pixel sizes come from DensityUtils.dp2px, so
 * results vary with screen density.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.data.entity.ImageDetail;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/***
 * 读取图片的工具类，和图片常用操作工具类
 */

public class BitmapUtils {
    public static final int DEFAULT_QUALITY = 100;

    /**
     * 加载图片
     */
    public static Bitmap decodeResource(int resId, Context context) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha. Any decode error,
        // including OutOfMemoryError, yields null, and the stream is closed either way.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError error) {
        } catch (Exception e) {
        } finally {
            closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * 从uri获取图片
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return bitmap;
    }

    /**
     * 回收图片的bitmap对象
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // The null and isRecycled checks make repeated or null calls harmless. The bitmap must not
        // be drawn after it is recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            // 回收
            bitmap.recycle();
            System.gc();
        }
    }


    /**
     * 图片加遮罩
     */
    public static Bitmap createMaskedBitmap(int width, int height, Bitmap source) {
        // Draws source into a width by height bitmap. The opaque white rectangle fills the whole
        // area, and the SRC_IN layer keeps source pixels only where that white lies. The drawable
        // is stretched 17dp taller than the output, so its bottom strip falls outside and is cut
        // off. For example, with height 300 and 17dp equal to 51 pixels, the source is drawn 351
        // pixels tall and its last 51 rows are lost.
        Drawable dr = new BitmapDrawable(source);
        Bitmap clipped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(clipped);
        RectF maskRectF = new RectF(0, 0, width, height);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xffffffff);
        c.drawRect(maskRectF, p);

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        dr.setBounds(0, 0, width, height + DensityUtils.dp2px(DrawApp.get(), 17));
        c.saveLayer(maskRectF, p, Canvas.ALL_SAVE_FLAG);
        dr.draw(c);
        c.restore();

        return clipped;
    }

    /**
     * 计算inSampleSize
     *
     * @param options   用来获取原图的参数
     * @param reqWidth  需要缩放到宽度
     * @param reqHeight 需要缩放到高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Both ratios are rounded and the smaller one is used, so neither side shrinks far below
        // the request. A 4000-wide, 3000-high image with 480x800 gives heightRatio round(3.75)=4
        // and widthRatio round(8.33)=8, so the result is 4. Images no bigger than the request keep
        // 1.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 获取合适的Bitmap
     */
    public static Bitmap decodeSampledFile(String filepath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, without allocating
        // pixels. The second pass decodes with the computed sample size, aiming near 480x800.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }


    /**
     * 将view绘制成图片
     */
    public static Bitmap captureView(View view) {
        // The view must already be laid out: a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * 获取Drawable Id
     */
    public static int getDrawableId(String drawableName, Context context) {
        if (context == null) return 0;
        // Looks the name up in a fixed package rather than the context's own. getIdentifier
        // returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(
                drawableName, "drawable", "com.sollatro.buyue");
    }

    /**
     * 按EXIF方向信息修正图片方向
     */
    public static Uri fixImageRotation(Uri uri) {
        String path = FileUtils.getPath(uri, DrawApp.get());
        if (!TextUtils.isEmpty(path)) {

            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(path);
            } catch (IOException | IllegalArgumentException e) {
                LogUtils.e(e);
            }

            int degrees = 0;
            // A missing tag reads as -1, and a failed EXIF read as ORIENTATION_UNDEFINED. These
            // values and the mirrored orientations leave degrees at 0, so no copy is made and the
            // input Uri is returned.
            int rotation = exifInterface != null ? exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1) : ExifInterface.ORIENTATION_UNDEFINED;
            if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }

            if (degrees != 0) {
                // 获取bitmap
                Bitmap bitmap = getBitmapFromUri(uri, DrawApp.get());
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // Passing true for filter smooths the rotated pixels. Rotations of 90 and 270
                    // swap width and height.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    Uri previewUri = Utilities.saveBitmap(DrawApp.get().getContentResolver(), rotatedBitmap);
                    FileUtils.scanFile(previewUri, DrawApp.get());
                    uri = previewUri;

                    // 回收
                    recycleBitmap(bitmap);
                    recycleBitmap(rotatedBitmap);
                }
            }
        }

        return uri;
    }

    /**
     * 将图片压缩成缩略图，另存
     */
    public static Uri compressToThumbnail(Uri uri) {
        String path = FileUtils.getPath(uri, DrawApp.get());
        if (!TextUtils.isEmpty(path)) {

            // 获取bitmap
            Bitmap bitmap = getBitmapFromUri(uri, DrawApp.get());
            // The copy is forced to a 100dp square, so non-square images are stretched. It is
            // saved at quality 80.
            if (bitmap != null) {
                // 设置缩放系数
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                        DensityUtils.dp2px(DrawApp.get(), 100), DensityUtils.dp2px(DrawApp.get(), 100), false);

                Uri previewUri = Utilities.saveBitmap(DrawApp.get().getContentResolver(),
                        scaledBitmap, 80);
                FileUtils.scanFile(previewUri, DrawApp.get());
                uri = previewUri;

                // 回收
                recycleBitmap(bitmap);
                recycleBitmap(scaledBitmap);
            }
        }

        return uri;
    }

    /**
     * 将图片缩放到最长边不超过300dp
     */
    public static Uri scaleToMaxWidth(Uri uri) {
        String path = FileUtils.getPath(uri, DrawApp.get());
        if (!TextUtils.isEmpty(path)) {
            // 获取bitmap
            Bitmap bitmap = getBitmapFromUri(uri, DrawApp.get());
            if (bitmap != null) {
                int outHeight = bitmap.getHeight();
                int outWidth = bitmap.getWidth();

                int maxSide = DensityUtils.dp2px(DrawApp.get(), 300);

                // Scales by the longer side, not just the width: a 1600x1200 bitmap with maxSide
                // 900 becomes 900x675.
                int[] scaledSize = BUtils.computeScaledSize(outWidth, outHeight, maxSide);
                // A copy is saved only when the size changes. Otherwise the input Uri is returned
                // and only the decoded bitmap is recycled.
                if (outHeight != scaledSize[1] || outWidth != scaledSize[0]) {
                    // 设置缩放系数
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize[0], scaledSize[1], false);
                    Uri previewUri = Utilities.saveBitmap(DrawApp.get().getContentResolver(),
                            scaledBitmap, 80);
                    FileUtils.scanFile(previewUri, DrawApp.get());
                    uri = previewUri;

                    // 回收
                    recycleBitmap(bitmap);
                    recycleBitmap(scaledBitmap);
                } else {
                    recycleBitmap(bitmap);
                }
            }
        }

        return uri;
    }

    /**
     * Scales the same way as scaleToMaxWidth, but also records the final size. When there is no
     * path or decoding fails, only uri is set, and width and height keep the values of a new
     * ImageDetail.
     */
    public static ImageDetail getImageDetail(Uri uri) {
        ImageDetail detail = new ImageDetail();
        String path = FileUtils.getPath(uri, DrawApp.get());
        if (TextUtils.isEmpty(path)) {
            detail.uri = uri;
            return detail;
        }

        // 获取bitmap
        Bitmap bitmap = getBitmapFromUri(uri, DrawApp.get());
        if (bitmap == null) {
            detail.uri = uri;
            return detail;
        }
        int outHeight = bitmap.getHeight();
        int outWidth = bitmap.getWidth();

        int maxSide = DensityUtils.dp2px(DrawApp.get(), 300);

        int[] scaledSize = BUtils.computeScaledSize(outWidth, outHeight, maxSide);
        if (outHeight != scaledSize[1] || outWidth != scaledSize[0]) {
            // 设置缩放系数
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize[0], scaledSize[1], false);
            Uri previewUri = Utilities.saveBitmap(DrawApp.get().getContentResolver(),
                    scaledBitmap, 80);
            FileUtils.scanFile(previewUri, DrawApp.get());
            uri = previewUri;

            // 回收
            recycleBitmap(bitmap);
            recycleBitmap(scaledBitmap);
            detail.uri = uri;
            detail.height = scaledSize[1];
            detail.width = scaledSize[0];
            return detail;
        } else {
            recycleBitmap(bitmap);
            detail.uri = uri;
            detail.height = outHeight;
            detail.width = outWidth;
            return detail;
        }
    }

    /**
     * Any Throwable from close is swallowed, so cleanup never replaces the caller's result or
     * exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void save(Bitmap bitmap, File file, int quality) throws IOException {
        // The stream is opened before the try, so a file that cannot be opened throws IOException
        // to the caller. The bitmap is written as JPEG at the given quality, from 0 to 100.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Returns a new bitmap turned clockwise by degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 0 degrees, createBitmap may return the input bitmap itself, so check identity before
        // recycling both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
