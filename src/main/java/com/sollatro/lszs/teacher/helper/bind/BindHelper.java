/*
 * Attaches listeners to Android views, wrapping click listeners in SingleClickListener so repeated
 * taps within a short interval are dropped before they reach the caller's listener.
 */
package com.sollatro.lszs.teacher.helper.bind;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * UI事件绑定的帮助类（点击事件带防重复点击处理）
 */
public class BindHelper {

    public static void bindSingleClick(View.OnClickListener listener, View view) {
        // Each call builds a new wrapper with its own throttle, so views bound through
        // bindSingleClickAll are timed separately even when they share one listener.
        view.setOnClickListener(new SingleClickListener(listener));
    }

    public static void clearClickListener(View view) {
        view.setOnClickListener(null);
    }

    /**
     * @param millis View的点击事件间隔
     * @see #bindSingleClick(View.OnClickListener, View)
     */
    public static void bindSingleClickWithInterval(View.OnClickListener listener, View view, long millis) {
        view.setOnClickListener(new SingleClickListener(listener, millis));
    }

    public static void bindTextWatcher(TextWatcher textWatcher, TextView... views) {
        for (TextView v : views) {
            // Watchers are added, not replaced, so binding the same watcher to a view twice makes
            // it fire twice per change.
            v.addTextChangedListener(textWatcher);
        }
    }

    public static void bindSingleClickAll(View.OnClickListener listener, View... views) {
        for (View view : views) {
            bindSingleClick(listener, view);
        }
    }

    public static void bindLongClick(View.OnLongClickListener listener, View view) {
        view.setOnLongClickListener(listener);
    }

}
