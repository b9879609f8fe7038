/*
 * Shows toasts through the app's toast manager on the current page; empty text, or no current page
 * still held, shows nothing.
 */
package com.quavinex.jjrzj.core.v2.log;

import android.text.TextUtils;

import com.quavinex.jjrzj.ui.DrawApp;

/**
 * @Package com.quavinex.jjrzj.core.v2.log
 */
public class SMsg {
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && DrawApp.get().currentPage != null && DrawApp.get().currentPage.get() != null) {
            DrawApp.toastMgr.builder.display(msg, DrawApp.get().currentPage.get());
        }
    }

    public static void showToast(int resId){
        showToast(DrawApp.get().getString(resId));
    }

}
