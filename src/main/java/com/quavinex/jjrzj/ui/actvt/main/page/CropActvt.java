/*
 * Lets the user frame an image in a CropperView and returns the cropped result to the caller. The
 * source path comes from the uristr extra at start, or from a gallery pick through
 * onActivityResult. loadNewImage decodes the file, resizes it so its longer side is 1280 px, and
 * shows it. Save writes the crop as a JPEG in the crop directory and finishes with RESULT_OK and
 * the file's Uri, while back and the left arrow finish with RESULT_CANCELED.
 */
package com.quavinex.jjrzj.ui.actvt.main.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.DataStore;
import com.apkfuns.logutils.LogUtils;
import com.fenchtose.nocropper.CropperView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;

import java.io.File;
import java.io.IOException;

public class CropActvt extends BaseActivityV1 {

    private static final String TAG = "CropActvt";

    private static final int REQUEST_GALLERY = 21;

    @InjectView(R.id.imageview)
    CropperView mImageView;
    /**
     * Holds the bitmap currently shown, replaced on every load and rotation. Rotation works from
     * it, so rotations add up.
     */
    private Bitmap mBitmap;
    /**
     * Toggle for snapImage. false means the next press fits the whole image.
     */
    private boolean isSnappedToCenter = false;

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_portrait;
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "编辑头像", "保存", 0);
        // A failure to resolve or decode the image is logged and shown as a toast, and the screen
        // stays open with nothing loaded.
        try {
            loadNewImage(FileUtils.getPath(Uri.parse(getIntent().getStringExtra("uristr")), this));
        } catch (Throwable e) {
            LogUtils.e(e);
            SMsg.showToast("获取图片失败");
        }
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {

    }

    @Override
    public void dealEvent(MainEvent mainEvent) {

    }

    @OnClick(R.id.tv_right)
    public void onImageCropClicked() {
        cropImage();
    }

    @OnClick(R.id.rotate_button)
    public void onImageRotateClicked() {
        rotateImage();
    }

    @OnClick(R.id.snap_button)
    public void onImageSnapClicked() {
        snapImage();
    }

    private void loadNewImage(String path) {
        mBitmap = BitmapFactory.decodeFile(path);
        Log.i(TAG, "bitmap: " + mBitmap.getWidth() + " " + mBitmap.getHeight());

        // scale brings the longer side to 1280 px. For example, 2560x1920 gives scale=2 and
        // 1280x960. A 640 px image gets scale=0.5 and is enlarged.
        float maxSize = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        float scale = maxSize / 1280;

        // Max zoom is twice the view width over 1280; a 1080 px wide view gives 2160/1280 ≈ 1.69.
        // Before layout the width is 0, so the value is set on the first pre-draw pass instead.
        if (mImageView.getWidth() != 0) {
            mImageView.setMaxZoom((mImageView.getWidth() * 2) / 1280f);
        } else {
            mImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the listener runs once rather than on every frame.
                    mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mImageView.setMaxZoom((mImageView.getWidth() * 2) / 1280f);
                    return true;
                }
            });
        }

        // The cast truncates. For example, 1000x750 gives scale 0.78125 and a 1280x960 result.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmap.getWidth() / scale),
                (int) (mBitmap.getHeight() / scale), true);
        mImageView.setImageBitmap(mBitmap);

    }

    private void startGalleryIntent() {

        Intent gallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK is treated as an image pick. The only request started
        // here is the gallery one.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        loadNewImage(FileUtils.getPath(data.getData(), this));
    }

    private void cropImage() {
        Bitmap bitmap = mImageView.getCroppedBitmap();
        if (bitmap != null) {
            // A millisecond timestamp gives each saved crop its own file name.
            String name = Long.toString(System.currentTimeMillis()) + ".jpg";
            try {
                DataStore.ensureDirectory("crop");
                String path = DataStore.getFilePath("crop", name);
                File file = new File(path);
                BitmapUtils.save(bitmap, file, 90);
                Intent data = new Intent();
                // The caller gets the saved file's Uri as result data. A null crop or a failed
                // save leaves the screen open and shows the failure toast.
                data.setData(FileUtils.getUri(path));
                setResult(RESULT_OK, data);
                finish();
                return;
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        SMsg.showToast("截取图片失败");
    }

    private void rotateImage() {
        if (mBitmap == null) {
            Log.e(TAG, "bitmap is not loaded yet");
            return;
        }

        // Each press turns the current bitmap a further 90 degrees and shows it again.
        mBitmap = BitmapUtils.rotate(mBitmap, 90);
        mImageView.setImageBitmap(mBitmap);
    }

    private void snapImage() {
        // Presses alternate: the first fits the whole image, the next fills the frame, and so on.
        if (isSnappedToCenter) {
            mImageView.cropToCenter();
        } else {
            mImageView.fitToCenter();
        }
        isSnappedToCenter = !isSnappedToCenter;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        SoftUtils.hideSoftInputFromActivity(this);
    }

    @Optional
    @OnClick(R.id.iv_left)
    public void goBack(View view) {
        // Disabled first so a second tap cannot trigger it again while the screen finishes.
        view.setEnabled(false);
        onBackPressed();
    }

}
