// Replacement for the DrawMe library's TextView (stubs/): a plain TextView; the layouts give the button its
// rounded state-list background (e.g. style BtnMain).
package com.rafakob.drawme;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawMeTextView extends AppCompatTextView {

    public DrawMeTextView(Context context) {
        super(context);
    }

    public DrawMeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
