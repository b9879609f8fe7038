package com.sollatro.lszs.teacher.util;

import com.quavinex.jjrzj.ui.DrawApp;

/**
 * Background work on DrawApp's pools.
 */
public class ThreadUtils {

    public static void runOnImagePool(Runnable runnable) {
        DrawApp.get().getImagePool().execute(runnable);
    }

    /**
     * One task at a time, in submission order.
     */
    public static void execute(Runnable runnable) {
        DrawApp.get().getSinglePool().execute(runnable);
    }
}
