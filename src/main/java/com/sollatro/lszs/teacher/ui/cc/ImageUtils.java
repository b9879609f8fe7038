/*
 * Starts the camera app so it writes a photo into a file chosen here, and returns that file's Uri
 * so the caller can read the photo when the activity result arrives. The three capture methods
 * differ only in whether an Activity or a support Fragment starts the intent and in the request
 * code; each names the file after the current time in milliseconds.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.sollatro.im.common.utils.FileUtils;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.File;

public class ImageUtils {

    public static Uri captureImage(Activity activity) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        Uri uri = createImageUri(System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The request code is fixed at 1626, so the caller's onActivityResult must check for this
        // value.
        activity.startActivityForResult(intent, 1626);

        return uri;
    }

    public static Uri captureImageForFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        Uri uri = createImageUri(System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        fragment.startActivityForResult(intent, requestCode);
        return uri;
    }

    /** 照相机拍照得到的图片的保存路径 */
    public static Uri captureImageForResult(Activity activity, int requestCode) {

        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createImageUri(System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        activity.startActivityForResult(intent, requestCode);

        return uri;
    }

    public static Uri createImageUri(String name){
        String photoName = name == null? "www.jpg" : name;
        File dir = null;
        File file = null;

        String photoDirName = DataStore.getBaseDir("pure");
        dir = new File(photoDirName);
        dir.mkdirs();
        FileUtils.initDir(photoDirName, DrawApp.get());
        file = new File(photoDirName, photoName);

        return Uri.fromFile(file);
    }

}
