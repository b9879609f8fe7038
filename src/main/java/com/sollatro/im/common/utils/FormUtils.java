/*
 * Delegates to InputUtils.getTrimmedText, so form text is read the same way in both places.
 */
package com.sollatro.im.common.utils;

import android.widget.EditText;

import com.quavinex.jjrzj.ui.util.InputUtils;

public class FormUtils {

    /**
     * Trimmed, never null.
     */
    public static String getText(EditText editText) {
        return InputUtils.getTrimmedText(editText);
    }
}
