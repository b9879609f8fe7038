/*
 * Callback that BasePopup.dismiss invokes with itself just before the window actually closes.
 */
package com.quavinex.jjrzj.core.v2.widget;

public interface OnPreDismissListener {
    void onPreDismiss(BasePopup popupWindow);//(销毁的窗口)

}
