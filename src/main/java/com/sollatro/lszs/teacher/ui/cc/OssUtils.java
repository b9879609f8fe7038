/*
 * Uploads a local image file to an Alibaba OSS bucket and returns a public URL built from
 * ApiUtils.getOssHost() and a generated object key, or "" on failure. generateObjectKey places
 * objects in year and month folders and gives each name a time stamp plus a random suffix.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.helper.umeng.UmengUtils;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;

public class OssUtils {
    public static String generateObjectKey() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        DecimalFormat monthFormat = new DecimalFormat("00");
        String monthStr = monthFormat.format(month);

        long timestamp = System.currentTimeMillis();

        DecimalFormat numberFormat = new DecimalFormat("000");
        Random random = new Random();
        int i = random.nextInt();
        // i % 1000 lies in -999..999, so its absolute value is 0..999 and never overflows. The
        // format pads it, so 7 becomes "007", which gives keys such as <year>/03/a<millis>007.
        String numberStr = numberFormat.format(Math.abs(i % 1000));

        String key = year + File.separator + monthStr + File.separator + "a" + timestamp + numberStr;

        return key;
    }

    public static String uploadImage(String localPath, Context context) {
        return uploadImageWithLogs(localPath, context, null, null);
    }

    public static String uploadImageWithLogs(String localPath, Context context, Uri filePath, Uri capturedImageUri) {

        try {
            // Decodes percent escapes and also turns + into a space. If decoding fails, the error
            // is reported with both URIs and the undecoded path is used.
            localPath = URLDecoder.decode(localPath,"UTF-8");
        } catch (Throwable e) {
            LogUtils.e(e);
            try {
                UmengUtils.reportError("upload" + localPath + "to" + (null == filePath? "" : filePath.toString()) + "to" + (null == capturedImageUri? "" : capturedImageUri.toString()));
            } catch (Throwable e1) {
                LogUtils.e(e1);
            }
        }
        LogUtils.e(localPath);
        String url = "";
        String objectKey = generateObjectKey();
        if(!TextUtils.isEmpty(localPath)) {
            OSSFile ossFile = new OSSFile(DrawApp.get().sampleBucket, objectKey + ".png");
            try {
                ossFile.setUploadFilePath(localPath, "png");
            } catch (FileNotFoundException e) {
                LogUtils.e(e);
                return "";
            }
            ossFile.enableUploadCheckMd5sum();
            try {
                ossFile.upload();
                LogUtils.e(ossFile.getUploadFilePath());
                // The URL is built only after upload() returns without throwing, so a failed
                // upload leaves url as "". The .png suffix matches the object name set above.
                url = ApiUtils.getOssHost() + File.separator + objectKey + ".png";
                LogUtils.e(url);
            } catch (FileNotFoundException | OSSException e) {
                LogUtils.e(e);
                LogUtils.e(localPath);
            }
        }
        return url;
    }
}
