/*
 * Decides whether a click may pass, allowing at most one per interval.
 */
package com.sollatro.lszs.teacher.helper.bind;

import android.os.SystemClock;

public class SingleClickHelper {

    private long intervalMillis = 800L; //默认点击间隔
    private long lastClickTime;

    public SingleClickHelper() {
    }

    public SingleClickHelper(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        // The comparison is strict and rejected clicks leave lastClickTime alone: with 800 ms,
        // clicks at 1000, 1500 and 1900 are accepted, rejected and accepted.
        boolean allowClick = now - lastClickTime > intervalMillis;
        if (allowClick) {
            lastClickTime = now;
        }
        return allowClick;
    }
}
