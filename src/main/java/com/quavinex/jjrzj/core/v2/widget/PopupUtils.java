/*
 * Builds a BasePopup from a layout resource. The popup spans the full width, is as tall as its
 * content, takes focus, closes on outside touches and resizes for the soft keyboard.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtils {


    public static BasePopup createPopup(@LayoutRes int layoutResID, Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout_ attributes are ignored and the
        // popup's MATCH_PARENT by WRAP_CONTENT size applies. The layout root must be a ViewGroup
        // or this cast fails.
        ViewGroup popView = (ViewGroup) inflater.inflate(layoutResID, null, false);
        BasePopup popupWindow = new BasePopup(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android releases PopupWindow handles outside-touch and back-key dismissal only
        // when it has a background, hence this empty drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Together with ADJUST_RESIZE, this lets text fields inside the popup open the keyboard
        // while the popup resizes to stay above it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        return popupWindow;
    }


}
