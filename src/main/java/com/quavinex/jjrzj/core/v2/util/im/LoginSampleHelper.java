package com.quavinex.jjrzj.core.v2.util.im;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Holds the IM kit of the signed-in user and drives its login. imKit stays null until initImKit
 * or login, and again after resetLogin, so the next ChatUtil.loginIm builds a fresh kit.
 */
public class LoginSampleHelper {

    private static LoginSampleHelper sInstance;

    public YWIMKit imKit;

    public static synchronized LoginSampleHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LoginSampleHelper();
        }
        return sInstance;
    }

    public void initImKit(String userId, String appKey) {
        imKit = YWAPI.getIMKitInstance(userId, appKey);
    }

    public void login(String userId, String password, String appKey, IWxCallback callback) {
        if (imKit == null) {
            initImKit(userId, appKey);
        }
        imKit.getLoginService().login(userId, password, callback);
    }

    /**
     * The kit stays: it belongs to the same user, so its chat screens still open, and the next
     * ChatUtil.loginIm logs in with it again.
     */
    public void onLogoutFailed() {
    }

    public void resetLogin() {
        imKit = null;
    }
}
