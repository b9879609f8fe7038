/*
 * Subclass of DrawMeTextView that only forwards the code and XML-inflation constructors and adds
 * no behaviour.
 */
package com.quavinex.jjrzj.core.v2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rafakob.drawme.DrawMeTextView;

public class DrawMeWrap extends DrawMeTextView {

    public DrawMeWrap(Context context) {
        super(context);
    }

    public DrawMeWrap(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
