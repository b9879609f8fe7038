// Stand-in for the IM SDK's kit (stubs/): never logs in, and its chat and conversation screens are the
// stand-in ImStandInActivity, which says chat is unavailable.
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class YWIMKit {
    static final int ERROR_NO_SERVICE = -1;
    static final String NO_SERVICE = "聊天服务不可用";

    private final IYWLoginService mLoginService = new IYWLoginService() {
        @Override
        public void login(String userId, String password, IWxCallback callback) {
            fail(callback, NO_SERVICE);
        }

        @Override
        public void logout(IWxCallback callback) {
            fail(callback, "未登录聊天服务");
        }
    };

    static void fail(final IWxCallback callback, final String info) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NO_SERVICE, info);
            }
        });
    }

    public IYWLoginService getLoginService() {
        return mLoginService;
    }

    /**
     * userId and appKey are ignored here, so every contact gets the same screen, unlike the IM
     * SDK, which opens a chat with that user.
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return ImStandInActivity.intent("在线客服");
    }

    public Intent getConversationActivityIntent() {
        return ImStandInActivity.intent("消息");
    }
}
