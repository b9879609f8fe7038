/*
 * Forwards a click to the wrapped listener only when its own SingleClickHelper allows it, so taps
 * inside the interval are dropped.
 */
package com.sollatro.lszs.teacher.helper.bind;

import android.view.View;

public class SingleClickListener implements View.OnClickListener {

    private View.OnClickListener delegate;

    private SingleClickHelper clickHelper = new SingleClickHelper();

    public SingleClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public SingleClickListener(View.OnClickListener delegate, long interval) {
        this.delegate = delegate;
        clickHelper = new SingleClickHelper(interval);
    }

    @Override
    public void onClick(View v) {
        // allowClick runs first, so a click with a null delegate still starts a new throttle
        // window.
        if (clickHelper.allowClick() && delegate != null) {
            delegate.onClick(v);
        }
    }
}
