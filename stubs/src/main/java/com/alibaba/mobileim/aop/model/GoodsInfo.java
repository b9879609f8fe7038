// Stand-in for the IM SDK's product card data (stubs/): there is no chat page to show it on.
package com.alibaba.mobileim.aop.model;

import android.graphics.Bitmap;

public class GoodsInfo {
    public GoodsInfo(String title, String promotionPrice, String price, String freight, Bitmap picture) {
    }
}
