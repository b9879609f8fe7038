package com.sollatro.im.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;


import java.io.File;

/**
 * File paths and media-store notifications.
 */
public class FileUtils {

    /**
     * The file-system path of a file:// or content:// Uri, or null when it has none.
     */
    public static String getPath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                SLog.logThrowable(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    public static Uri getUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Asks the media scanner to (re)read the file behind the Uri.
     */
    public static void scanFile(Uri uri, Context context) {
        if (uri != null && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * A scan of a path that is gone drops it from the media store.
     */
    public static void notifyDeleted(String path, Context context) {
        refreshFile(path, context);
    }

    public static void refreshFile(String path, Context context) {
        if (path != null) {
            scanFile(getUri(path), context);
        }
    }

    public static void initDir(String dir, Context context) {
        refreshFile(dir, context);
    }

    public static void handleExistingFile(String path, Context context) {
        refreshFile(path, context);
    }

    /**
     * Has the media store read the folder (or file) again; what it holds stays. DataStore calls it
     * on folders it keeps using, such as the database's, and on a file it has just written.
     */
    public static void clearDirectory(String dir, Context context) {
        refreshFile(dir, context);
    }
}
