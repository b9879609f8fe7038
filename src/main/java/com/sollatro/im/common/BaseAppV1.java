/*
 * Abstract application base that hands error handling to subclasses through dealError and logs
 * each memory-trim level the system reports, at error level, without releasing anything itself.
 */
package com.sollatro.im.common;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;

public abstract class BaseAppV1 extends Application
{

    public abstract void dealError();

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        switch (level)
        {
            case TRIM_MEMORY_COMPLETE:
                LogUtils.e("TRIM_MEMORY_COMPLETE");
                break;
            case TRIM_MEMORY_MODERATE:
                LogUtils.e("TRIM_MEMORY_MODERATE");
                break;
            case TRIM_MEMORY_BACKGROUND:
                LogUtils.e("TRIM_MEMORY_BACKGROUND");
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                LogUtils.e("TRIM_MEMORY_UI_HIDDEN");
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                LogUtils.e("TRIM_MEMORY_RUNNING_CRITICAL");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                LogUtils.e("TRIM_MEMORY_RUNNING_LOW");
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                LogUtils.e("TRIM_MEMORY_RUNNING_MODERATE");
                break;
            // Any level outside the seven constants above lands here and is logged as unknown.
            default:
                LogUtils.e("TRIM_MEMORY_RUNNING_UNKNOWN");
                break;
        }
    }
}
