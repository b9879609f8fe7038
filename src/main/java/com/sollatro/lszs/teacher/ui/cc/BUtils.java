/*
 * Computes a size that fits inside a maxSide square while keeping the aspect ratio.
 */
package com.sollatro.lszs.teacher.ui.cc;

public class BUtils {
    public static int[] computeScaledSize(int width, int height, int maxSide) {
        int scaledWidth = width;
        int scaledHeight = height;
        // For example, 2000x1000 with maxSide 900 gives 900x450. Equal sides go to the else branch
        // and both become maxSide. Sizes already within the limit come back unchanged.
        if (width > maxSide || height > maxSide) {
            // Must scale.
            if (width > height) {
                // Width is larger.
                scaledWidth = maxSide;
                scaledHeight = (int) (scaledWidth * height * 1.0f / width);
            } else {
                // Height is larger.
                scaledHeight = maxSide;
                scaledWidth = (int) (scaledHeight * width * 1.0f / height);
            }
        }
        int[] result = {scaledWidth, scaledHeight};
        return result;
    }

}
