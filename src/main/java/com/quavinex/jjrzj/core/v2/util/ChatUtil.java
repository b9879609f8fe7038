/*
 * Connects the app to an instant-messaging and feedback SDK: initIm sets it up per process,
 * loginIm signs the current user in, and the two open methods start chat screens. Every account id
 * is built by buildImUserId, which picks a domain from the configured host. Login state lives in
 * the LoginSampleHelper singleton and its imKit; loginIm calls initImKit when imKit is null, and
 * the open methods do nothing while it is null. A failed login logs out and is retried once.
 */
package com.quavinex.jjrzj.core.v2.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.sollatro.im.common.utils.SLog;
import com.alibaba.mobileim.FeedbackAPI;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.SysUtil;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.im.InitHelper;
import com.quavinex.jjrzj.core.v2.util.im.LoginSampleHelper;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.DrawApp;

/**
 * @Package com.quavinex.jjrzj.core.v2.util
 */
public class ChatUtil {

    /**
     * Domain used in place of "jjrzj" when CustomConfig.host contains "192".
     */
    public static final String TEST_SUFFIX = "jjrzjtest";
    private static final String DEFAULT_PASSWORD = "YOUR_IM_PASSWORD";
    public final static String APP_KEY = "YOUR_APP_KEY";

    /**
     * Example: uid "42" gives "42@jjrzj", or "42@jjrzjtest" when the host contains "192"; a null
     * uid becomes "null@..." through String.valueOf.
     */
    public static String buildImUserId(String uid) {
        return String.valueOf(uid) + "@" +
                (CustomConfig.host.contains("192") ?
                        TEST_SUFFIX : "jjrzj");
    }

    public static void initIm(final Application app) {
        // Set first so the SysUtil process checks below have the application to work with.
        SysUtil.setApplication(app);

        // Nothing is set up inside the SDK's TCMS service process; every other process runs
        // InitHelper, and only the main process also registers the feedback channel.
        if (!SysUtil.isTCMSServiceProcess(DrawApp.get())) {
            LogUtils.e("test-iminit chat");
            InitHelper.init(app);
            if (SysUtil.isMainProcess()) {
                // The feedback callbacks only log their results.
                FeedbackAPI.initFeedback(app, APP_KEY, "用户反馈", new IWxCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        LogUtils.e(args);
                    }

                    @Override
                    public void onError(int errCode, String description) {
                        LogUtils.e(String.valueOf(errCode));
                        LogUtils.e(description);
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils.e(String.valueOf(progress));
                    }
                });
            }
        }

    }

    public static void loginIm(final Application application) {
        // When randomSeedEnabled is set, login is skipped entirely; loginWithCredentials checks
        // the same flag again.
        if (CustomConfig.randomSeedEnabled)
            return;

        final String userId = buildImUserId(DrawApp.get().getUidStr());
        LoginSampleHelper loginSampleHelper = LoginSampleHelper.getInstance();
        // The kit is created only when none exists yet, using the id and key of the first call.
        if (loginSampleHelper.imKit == null) {
            loginSampleHelper.initImKit(userId, APP_KEY);
        }
        final String currentUser = YWAPI.getCurrentUser();
        SLog.log("test-im-check", currentUser, userId, currentUser != null && currentUser.contains(userId));
        // a different account is logged in: log it out first, then log in again
        if (TextUtils.isEmpty(currentUser) || currentUser.contains(userId)) {
            loginWithCredentials(userId, DEFAULT_PASSWORD, true);
        } else {
            // Relies on imKit being non-null, which the check above ensures.
            final IYWLoginService loginService = loginSampleHelper.imKit.getLoginService();
            LogUtils.e("test-im-logoutstart ");
            loginService.logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... args) {
                    LogUtils.e("test-im-logouts");
                    LogUtils.e(args);
                    loginWithCredentials(userId, DEFAULT_PASSWORD, true);
                }

                @Override
                public void onProgress(int progress) {
                    LogUtils.e("test-im-logoutp");
                    LogUtils.e(progress);
                }

                @Override
                public void onError(int errCode, String description) {
                    LogUtils.e("test-im-logoute");
                    LogUtils.e(errCode);
                    LogUtils.e(description);
                    // After a failed logout no login is attempted; handling passes to the helper's
                    // onLogoutFailed.
                    LoginSampleHelper.getInstance().onLogoutFailed();
                }
            });
        }
    }

    /**
     * retry is true only on the first attempt; the retry passes false, so one account is tried at
     * most twice per loginIm call.
     */
    private static void loginWithCredentials(final String account, final String password, final boolean retry) {
        if (CustomConfig.randomSeedEnabled)
            return;
        LogUtils.e("test-im-loginstart");
        LoginSampleHelper.getInstance().login(account, password, APP_KEY, new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                LogUtils.e("test-im-logins");
                LogUtils.e(args);
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.e("test-im-loginp");
                LogUtils.e(progress);
            }

            @Override
            public void onError(int errCode, final String errString) {
                LogUtils.e("test-im-logine");
                LogUtils.e(DrawApp.get().getUid());
                LogUtils.e(errString);
                // The SDK's error text is shown to the user, but only if a current page is held,
                // as SMsg requires.
                SMsg.showToast(errString);
                if (!retry)
                    return;

                // log out and retry the login once
                LogUtils.e("test-im-logoutstart repeat");
                LoginSampleHelper.getInstance().imKit.getLoginService().logout(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        LogUtils.e("test-im-logouts");
                        LogUtils.e(args);
                        // Passing false ends the chain: a second failure only logs and toasts.
                        loginWithCredentials(account, password, false);
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils.e("test-im-logoutp");
                        LogUtils.e(progress);
                    }

                    @Override
                    public void onError(int logoutErrCode, String description) {
                        LogUtils.e("test-im-logoute");
                        LogUtils.e(logoutErrCode);
                        LogUtils.e(description);
                        // A failed logout here also abandons the retry.
                        LoginSampleHelper.getInstance().onLogoutFailed();
                    }
                });
            }
        });
    }

    public static void openShopChat(Activity activity, ShopItem currentShopItem) {
        // Does nothing until the kit exists or when no activity is given.
        if(LoginSampleHelper.getInstance().imKit!=null&&activity!=null) {
            DrawApp.get().currentShopItem = currentShopItem;
            // The peer id is the online config value under "cs_id", passed through buildImUserId
            // so it gets the same domain as the user's own id; a missing value becomes "null@..."
            // there.
            String csUserId = buildImUserId(SpOnlineConfig.getConfig().get("cs_id"));
            Intent intent = LoginSampleHelper.getInstance().imKit.getChattingActivityIntent(csUserId, APP_KEY);
            activity.startActivity(intent);
        }
    }

    public static void openConversation(Activity activity) {
        if (LoginSampleHelper.getInstance().imKit != null&&activity!=null) {
            // Opens the SDK's conversation list rather than a single chat.
            Intent intent = LoginSampleHelper.getInstance().imKit.getConversationActivityIntent();
            activity.startActivity(intent);
        }
    }

}
