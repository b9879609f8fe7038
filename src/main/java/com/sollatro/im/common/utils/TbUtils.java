package com.sollatro.im.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TbUtils {
    /**
     * Every view argument is optional, and a null view skips its part. An image shows only for
     * resid > 0; otherwise it is cleared and set GONE. Null or empty text hides its TextView but
     * leaves the old text in place.
     */
    public static void bindImagesAndTexts(int imgLResid, String textLContent,
                                          String txtRContent, int imgRResid, ImageView ivLeft, ImageView ivRight,
                                          TextView txtLeft, TextView txtRight) {

        if (ivLeft != null)
            if (imgLResid > 0) {
                ivLeft.setImageResource(imgLResid);
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setImageResource(0);
                ivLeft.setVisibility(View.GONE);
            }

        if (ivRight != null)
            if (imgRResid > 0) {
                ivRight.setImageResource(imgRResid);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(0);
                ivRight.setVisibility(View.GONE);
            }


        if (txtLeft != null)
            if (!TextUtils.isEmpty(textLContent)) {
                txtLeft.setText(textLContent);
                txtLeft.setVisibility(View.VISIBLE);
            } else {
                txtLeft.setVisibility(View.GONE);
            }

        if (txtRight != null)
            if (!TextUtils.isEmpty(txtRContent)) {
                txtRight.setText(txtRContent);
                txtRight.setVisibility(View.VISIBLE);
            } else {
                txtRight.setVisibility(View.GONE);
            }

    }

}
