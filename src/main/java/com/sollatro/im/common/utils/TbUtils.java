package com.sollatro.im.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds two icons and two texts to their views in one call. Each non-null view is shown when it
 * receives a value and set GONE when it does not.
 */
public class TbUtils {
    public static void bindImagesAndTexts(int leftIcon, String midText,
                                          String rightText, int rightIcon, ImageView ivLeft, ImageView ivRight,
                                          TextView tvMid, TextView tvRight) {

        // A resource id of 0 or less clears the image and hides the view; a null view is skipped.
        if (ivLeft != null)
            if (leftIcon > 0) {
                ivLeft.setImageResource(leftIcon);
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setImageResource(0);
                ivLeft.setVisibility(View.GONE);
            }

        if (ivRight != null)
            if (rightIcon > 0) {
                ivRight.setImageResource(rightIcon);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setImageResource(0);
                ivRight.setVisibility(View.GONE);
            }


        if (tvMid != null)
            if (!TextUtils.isEmpty(midText)) {
                tvMid.setText(midText);
                tvMid.setVisibility(View.VISIBLE);
            } else {
                // Empty or null text hides the view but leaves its previous text in place.
                tvMid.setVisibility(View.GONE);
            }

        if (tvRight != null)
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setText(rightText);
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }

    }

}
