package com.sollatro.lszs.teacher.util;

import android.app.Activity;
import android.content.Context;

import com.quavinex.jjrzj.core.v2.util.ChatUtil;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.ui.cc.DbUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Start-up work: the app part from DrawApp.onCreate, the data part from SplashActvt.
 */
public class InitUtils {

    /**
     * True while UmengUtil polls for the push registration id.
     */
    public static boolean pushPolling;

    /**
     * Retry limit of that polling.
     */
    public static int pushRetryLimit = 10;

    public static void initApp(DrawApp app) {
        ChatUtil.initIm(app);
    }

    /**
     * Brings up the push agent, whose registration id UmengUtil polls later. A tapped notification's
     * custom JSON (type, objid, url) becomes DrawApp.pushMsg, which MainActvtV2.dealPush opens once
     * the app is in front.
     */
    public static void initPush(DrawApp app) {
        PushAgent.getInstance(app).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                DrawApp.get().pushMsg = JSONUtils.fromJson(msg.custom, PushMsg.class);
                super.launchApp(context, msg);
            }
        });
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
