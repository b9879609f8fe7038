/*
 * Saves bitmaps as JPEG files and returns file Uris. The two-argument form uses
 * BitmapUtils.DEFAULT_QUALITY.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sollatro.im.common.utils.SLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utilities {

    public static Uri saveBitmap(ContentResolver resolver, Bitmap bitmap) {
        return saveBitmap(resolver, bitmap, BitmapUtils.DEFAULT_QUALITY);
    }

    /**
     * Writes the bitmap as a new JPEG in DataStore's "thumb" directory and returns its file Uri,
     * or null when writing fails.
     */
    public static Uri saveBitmap(ContentResolver resolver, Bitmap bitmap, int quality) {
        File dir = new File(DataStore.getBaseDir("thumb"));
        // The result of mkdirs is not checked. If the directory is missing, the FileOutputStream
        // below throws FileNotFoundException, an IOException, and the method returns null.
        dir.mkdirs();
        // The nanoTime suffix gives each call its own file name, so earlier thumbs stay in place.
        File file = new File(dir, "a" + System.nanoTime() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            SLog.logThrowable(e);
            return null;
        } finally {
            // This runs on both the return path and the failure path, so the stream is closed
            // before the caller uses the Uri. out is still null here when opening the file failed.
            BitmapUtils.closeQuietly(out);
        }
    }
}
