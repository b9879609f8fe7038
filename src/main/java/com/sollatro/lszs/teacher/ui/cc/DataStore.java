/*
 * Builds storage paths under the app's own directories and does small file tasks. It writes a
 * string into the "order" directory, reads a private file as UTF-8, names files by id or by month,
 * and classifies a vertical position. getBaseDir picks the root for every path method, so those
 * paths switch between external and internal storage with the mount state. Errors are logged and
 * turned into null or empty results rather than thrown.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.os.Environment;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.lszs.teacher.constant.Settings;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

public class DataStore {
    /**
     * Possible results of getScrollPosition.
     */
    public static final int POS_MIDDLE = 0;
    public static final int POS_TOP = 1;
    public static final int POS_BOTTOM = 2;

    public static void clearDirectory(String zoneDir) {
        FileUtils.clearDirectory(zoneDir, DrawApp.get());
    }

    /**
     * Returns the written file's full path, or null if creating the directory, opening the file or
     * writing failed. The text is encoded with the platform default charset.
     */
    public static String saveOrder(String name, String data) {
        String fullpath = null;
        try {
            ensureDirectory("order");
            String path = getFilePath("order", name);
            FileOutputStream fos = new FileOutputStream(path);
            try {
                fos.write(data.getBytes());
            } finally {
                // Closed in finally so a failed write does not leak the stream. The exception then
                // reaches the outer catch, and null is returned.
                fos.close();
            }
            fullpath = path;
            try {
                clearDirectory(path);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return fullpath;
    }

    public static String ensureDirectory(String dir) {
        // 创建目录
        String datadir = getBaseDir(dir);
        File fd = new File(datadir);
        if (fd == null || !fd.exists()) {
            fd.mkdirs();
        }
        clearDirectory(datadir);
        clearDirectory(datadir + "/");
        return datadir;
    }

    public static String getFilePath(String dir, String fname) {
        // 拼接文件路径
        String path = getBaseDir(dir) + File.separator + fname;
        LogUtils.e(path);
        return path;
    }

    public static String getBaseDir(String dir) {
        String datadir;
        // With storage mounted, the path is the app-specific external directory for dir, which
        // getExternalFilesDir creates. Otherwise it is filesDir plus dir, and this method does not
        // create that directory.
        if ("mounted".equalsIgnoreCase(Environment.getExternalStorageState())) {
            LogUtils.e(DrawApp.get().getExternalFilesDir(dir).getAbsolutePath());
            datadir = DrawApp.get().getExternalFilesDir(dir).getAbsolutePath();
        } else {
            datadir = DrawApp.get().getFilesDir().getAbsolutePath() + File.separator + dir;
        }
        return datadir;
    }

    public static String getZoneDir() {
        return DataStore.ensureDirectory("zone");
    }

    public static String readFile(String filename) {
        String string = "";
        try {
            // openFileInput reads only from the app's private files directory and takes a bare
            // file name. Any failure returns "".
            FileInputStream fis = DrawApp.get().openFileInput(filename);
            try {
                // available() is taken as the file size, so the whole file goes into one buffer.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                string = EncodingUtils.getString(buffer, "UTF-8");
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return string;
    }

    public static int getScrollPosition(float yPos, float margin, float diff) {
        // TOP is tested first, so it wins when margin is at least diff. With diff 500 and margin
        // 50, 600 gives TOP, 30 gives BOTTOM and 200 gives MIDDLE.
        if (yPos >= diff) {
            return POS_TOP;
        } else if (yPos <= margin) {
            return POS_BOTTOM;
        } else {
            return POS_MIDDLE;
        }
    }

    public static String getInternalPath(String fname) {
        return DrawApp.get().getFilesDir() + File.separator + fname;
    }

    public static String buildFileName(long id) {
        // For example, id 42 gives "a42".
        return "a" + id;
    }

    private static String getOssEndpoint(int openMode) {
        // openMode indexes Settings.ossBuckets, so it must be within that array's bounds.
        return "http://" + Settings.ossBuckets[openMode] + ".oss-cn-hangzhou.aliyuncs.com";
    }

    private static OSSBucket getOssBucket(int openMode) {
        OSSBucket ossBucket = null;
        try {
            LogUtils.e(openMode);
            LogUtils.e(Settings.ossBuckets[openMode]);
            ossBucket = new OSSBucket(Settings.ossBuckets[openMode]);
        } catch (Throwable e) {
            // Any failure, including an out-of-range openMode, falls back to the app's
            // sampleBucket.
            ossBucket = DrawApp.get().sampleBucket;
        }
        return ossBucket;
    }

    public static String buildDatedFileName() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        DecimalFormat df = new DecimalFormat("00");
        // Calendar.MONTH is zero-based, hence the +1, and DecimalFormat pads to two digits, so
        // March gives "03". The result is year/month/ then "a" and epoch seconds. Two calls in the
        // same second return the same name.
        int month = cal.get(Calendar.MONTH) + 1;
        return year + File.separator + df.format(month) + File.separator + "a" + System.currentTimeMillis() / 1000;
    }
}
