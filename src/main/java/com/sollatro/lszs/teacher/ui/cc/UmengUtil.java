/*
 * Polls the Umeng PushAgent for a registration id until one is available, stores it on the DrawApp
 * instance and passes it to OpenCenter.setUmToken. startPushRegistration resets the shared static
 * retryCount and sets InitUtils.pushPolling, then calls fetchPushToken. fetchPushToken reschedules
 * itself on the activity's mBaseHandler for as long as the id is empty.
 */
package com.sollatro.lszs.teacher.ui.cc;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.ui.DrawApp;
import com.umeng.message.PushAgent;

public class UmengUtil {

    /**
     * Counts attempts across the whole polling run and, being static, is shared by every caller.
     */
    public static int retryCount = 0;

    public static void startPushRegistration(BaseActivityV1 activity) {
        InitUtils.pushPolling = true;
        retryCount = 0;
        fetchPushToken(activity);
    }

    public static void fetchPushToken(final BaseActivityV1 activity) {
        // Allows at most InitUtils.pushRetryLimit + 1 attempts, about 2 s apart. Clearing
        // InitUtils.pushPolling stops any retry that is still pending.
        if (retryCount <= InitUtils.pushRetryLimit && InitUtils.pushPolling) {
            PushAgent instance = PushAgent.getInstance(DrawApp.get());
            String token = instance.getRegistrationId();
            // The id is stored even when it is empty, so umtoken always holds the latest value
            // read.
            DrawApp.get().umtoken = token;
            ++retryCount;
            if (!TextUtils.isEmpty(DrawApp.get().umtoken)) {
                OpenCenter.setUmToken(DrawApp.get().umtoken);
                // Clearing the flag ends polling once a token has been passed on.
                InitUtils.pushPolling = false;
            } else {
                try {
                    // With no handler, no retry is queued and pushPolling stays true.
                    if (activity.mBaseHandler != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                fetchPushToken(activity);
                            }
                        };

                        activity.mBaseHandler.postDelayed(runnable, 2000L);
                    }
                }catch (Throwable ignore){
                    LogUtils.e(ignore);
                }
            }
        }
    }
}
