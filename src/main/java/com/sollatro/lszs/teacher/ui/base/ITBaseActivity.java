/*
 * Declares the progress-dialog calls that BaseFragV2 forwards to its host activity.
 */
package com.sollatro.lszs.teacher.ui.base;

public interface ITBaseActivity
{
    void showPro(boolean on);

    void showPro(boolean on, int dismissDelay);

    void showPro(boolean on, int dismissDelay, Runnable timeoutRunnable);
}
