/*
 * Same pre-dismiss callback shape as OnPreDismissListener, but it receives a Dialog instead of a
 * BasePopup.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.app.Dialog;

public interface OnPreDismissListenerV1 {
    void onPreDismiss(Dialog dialog);//(销毁的窗口)

}
