package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.content.Context;

import com.quavinex.jjrzj.core.v2.util.ChatUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.ui.cc.DbUtils;
import com.umeng.message.PushAgent;

/**
 * Start-up work: the app part from DrawApp.onCreate, the data part from SplashActvt.
 */
public class InitUtils {

    /**
     * True while UmengUtil polls for the push registration id.
     */
    public static boolean initialized;

    /**
     * Retry limit of that polling.
     */
    public static int baseDensity = 10;

    public static void initApp(DrawApp app) {
        ChatUtil.initIm(app);
    }

    /**
     * Brings up the push agent, whose registration id UmengUtil polls later. (The push stand-in in
     * stubs/ has nothing more to start.)
     */
    public static void initPush(DrawApp app) {
        PushAgent.getInstance(app);
    }

    /**
     * Any uncaught exception ends in DrawApp.dealError, which tells the user and ends the process.
     */
    public static void setupDrawApp(final DrawApp app) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                app.dealError();
            }
        });
    }

    /**
     * Moves an existing database over and opens the local data.
     */
    public static void init(Activity activity) {
        DbUtils.syncData(activity);
    }

    /**
     * Run by every screen's onCreate: binds the push agent to the screen's context.
     */
    public static void notifyAppStart(Activity activity) {
        PushAgent.getInstance(activity);
    }

    public static String getChannel(Context context) {
        return AppUtils.getChannelName(context);
    }
}
