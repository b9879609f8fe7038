/*
 * Reads TextViews without failing on null: a null view, null text or text of only whitespace
 * counts as empty, so hasText gives false and getTrimmedText gives "". Otherwise getTrimmedText
 * returns the trimmed text.
 */
package com.quavinex.jjrzj.ui.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView工具
 */

public class InputUtils {
    /**
     * 检验TextView有内容
     */
    public static boolean hasText(final TextView textView) {
        if (textView != null && textView.getText() != null && !TextUtils.isEmpty(textView.getText().toString().trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取TextView的内容，去除头尾的空格
     */
    public static String getTrimmedText(final TextView textView) {
        if (textView != null && textView.getText() != null && !TextUtils.isEmpty(textView.getText().toString().trim())) {
            return textView.getText().toString().trim();
        } else {
            return "";
        }
    }
}
