/*
 * Deletes files and folders, either the "deal" directory under DataStore's base dir or any given
 * path. The work is handed to ThreadUtils.runOnImagePool, so callers return before deletion
 * finishes. Both async entry points end in deleteRecursively, which removes children before their
 * folder and reports removed paths through FileUtils.notifyDeleted.
 */
package com.quavinex.jjrzj.ui.util;

import android.content.Context;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.sollatro.lszs.teacher.util.ThreadUtils;

import java.io.File;

public class StoreUtils {
    public static void clearDealStore(final Context context) {
        ThreadUtils.runOnImagePool(new Runnable() {
            @Override
            public void run() {
                deleteRecursively(new File(DataStore.getBaseDir("deal")), context);
            }
        });
    }

    public static void deleteFileAsync(final String path, final Context context) {
        ThreadUtils.runOnImagePool(new Runnable() {
            @Override
            public void run() {
                deleteRecursively(new File(path), context);
                // The top path is reported even if nothing existed there, because
                // deleteRecursively skips paths that are neither a file nor a directory.
                FileUtils.notifyDeleted(path, context);
            }
        });
    }

    public static void deleteRecursively(File file, Context context) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();

            //删除空文件夹
            if(files == null || files.length == 0) {
                file.delete();
                FileUtils.notifyDeleted(file.getAbsolutePath(), context);
                return;
            }

            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i], context);
                FileUtils.notifyDeleted(files[i].getAbsolutePath(), context);
            }
            // Runs only after the loop, because File.delete fails on a directory that still has
            // entries.
            file.delete();
        }
    }
}
