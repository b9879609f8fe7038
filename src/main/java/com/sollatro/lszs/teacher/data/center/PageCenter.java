/*
 * Sends account and profile requests (image captcha, SMS captcha, registration, password reset,
 * profile edit, user fetch, splash fetch) and reports each outcome as a bus event under a fixed
 * numeric code. Every method follows one path. When the network is unavailable it posts a failure
 * under its code and stops. Otherwise it builds a ParamPair list and hands it, with a URL from
 * buildUrl, to VolleyUtils. In the listener it normalizes the status and posts a MainEvent or
 * calls postEventWithTexts with that same code. Registration, reset and getUser write shared state
 * in DrawApp, SpAssist, SpOnlineConfig or SplashView before the event is posted, so subscribers
 * see the updated state.
 */
package com.sollatro.lszs.teacher.data.center;

import android.app.Activity;
import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.Response;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.jkyeo.splashview.SplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class PageCenter extends BaseCenterV2 {

    /**
     * Endpoint paths passed to buildUrl; sendCaptchaPath serves both the typed captcha requests
     * and the type-2 reset captcha, and resetPassword posts to editPwdPath.
     */
    public static final String getUserPath            = "/getuser";
    public static final String changeImgCaptchaPath   = "/changeimgcaptcha";
    public static final String sendCaptchaPath        = "/sendcaptcha";
    public static final String registerPath           = "/register";
    public static final String editInfoPath           = "/editinfo";
    public static final String editPwdPath            = "/editpwd";
    public static final String getSplashPath          = "/getsplash";

    /**
     * 获取图形验证码
     */
    public static void changeImgCaptcha() {
        // When offline, the failure is posted under the same code 1619 that the listener uses and
        // nothing is sent, so a subscriber waits on one code for both outcomes.
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1619);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        // No parameters are sent, and the trailing 1619 given to VolleyUtils is the same event
        // code.
        VolleyUtils.getRequest(buildUrl(changeImgCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // Any status other than SUCCESS, in any letter case, becomes FAIL, so subscribers
                // see only two values: "success" passes, while "ERROR" or a null status becomes
                // FAIL.
                if (!"SUCCESS".equalsIgnoreCase(status)) {
                    status = "FAIL";
                }
                new MainEvent(1619, status, message).post();

            }
        }, 1619);
    }

    /**
     * Shortcut for type 1; its event is tagged from that type.
     */
    public static void sendCaptcha(final String mobile, String imgCaptcha) {
        sendCaptchaOfType(mobile, imgCaptcha, 1);
    }

    /**
     * All types share event code 1620, so the tag built from type by BusUtils.joinToString is what
     * lets a subscriber tell the requests apart.
     */
    public static void sendCaptchaOfType(final String mobile, String imgCaptcha, final int type) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1620);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("imgcaptcha", imgCaptcha));
        params.add(new ParamPair("type", type));
        VolleyUtils.postRequest(buildUrl(sendCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // Three outcomes are kept: a success status, an interval status exactly as the
                // server sent it, and FAIL for everything else, so callers can tell an interval
                // reply from a plain failure.
                if (!isIntervalStatus(status) && !isSuccess(status)) {
                    status = "FAIL";
                }
                new MainEvent(1620, status, message).withTag(BusUtils.joinToString(type)).post();

            }
        }, 1620);
    }

    /**
     * 发送验证码【重置密码】
     */

    public static void sendResetCaptcha(final String mobile, String imgCaptcha) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1623);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("imgcaptcha", imgCaptcha));
        params.add(new ParamPair("type", 2));
        // Uses the same endpoint as sendCaptchaOfType, but as a GET with type fixed at 2, code
        // 1623 and no tag, so its events stay apart from the 1620 stream.
        VolleyUtils.getRequest(buildUrl(sendCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if (!isIntervalStatus(status) && !isSuccess(status)) {
                    status = "FAIL";
                }
                new MainEvent(1623, status, message).post();

            }
        }, 1623);
    }

    /**
     * 提交重置密码
     */

    public static void resetPassword(final String mobile, String captcha, String pwd) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1624);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("pwd", pwd));
        params.add(new ParamPair("captcha", captcha));
        VolleyUtils.postRequest(buildUrl(editPwdPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // On success the message is parsed as user JSON with the given date format; if it
                // does not parse, the session setup is skipped but the mobile is still stored and
                // SUCCESS is still posted.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    User user = JSONUtils.fromJsonWithFormat(message, User.class, "yyyy-MM-dd HH:mm:ss");
                    if (user != null) {
                        // setupSessionCookie receives the sid, the apitoken, the parsed user and
                        // the raw JSON, and canShare is then set false.
                        DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, message);
                        DrawApp.get().canShare = false;
                    }
                    // On every success a new AssistInfo holding only the mobile replaces whatever
                    // SpAssist held before.
                    AssistInfo assistInfo = new AssistInfo();
                    assistInfo.setMobile(mobile);
                    SpAssist.setAssistInfo(assistInfo);

                } else {
                    status = "FAIL";
                }
                new MainEvent(1624, status, message).post();

            }
        }, 1624);
    }

    /**
     * 提交注册
     */

    public static void register(final String mobile, String captcha, String pwd) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1621);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("pwd", pwd));
        params.add(new ParamPair("captcha", captcha));
        VolleyUtils.postRequest(buildUrl(registerPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // Success handling matches resetPassword: the session is set from the parsed user
                // if there is one, the mobile is saved to SpAssist, and event 1621 is posted.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    User user = JSONUtils.fromJsonWithFormat(message, User.class, "yyyy-MM-dd HH:mm:ss");
                    if (user != null) {
                        DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, message);
                        DrawApp.get().canShare = false;
                    }
                    AssistInfo assistInfo = new AssistInfo();
                    assistInfo.setMobile(mobile);
                    SpAssist.setAssistInfo(assistInfo);

                } else {
                    status = "FAIL";
                }
                new MainEvent(1621, status, message).post();
            }
        }, 1621);
    }

    /**
     * 修改个人资料
     */
    public static void editInfo(String realName,
                                String domainName,
                                String contract,
                                String avatar) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1622);
            return;
        }

        // The four fields are sent as given and the reply body is not parsed; only its status is
        // normalized.
        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("realname", realName));
        params.add(new ParamPair("domainname", domainName));
        params.add(new ParamPair("contract", contract));
        params.add(new ParamPair("avatar", avatar));
        VolleyUtils.postRequest(buildUrl(editInfoPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if (!"SUCCESS".equalsIgnoreCase(status)) {
                    status = "FAIL";
                }

                new MainEvent(1622, status, message).post();
            }
        }, 1622);
    }

    /**
     * 读取个人数据
     */
    public static void getUser() {
        if (NetUtils.isNetworkUnavailable()) {
            // The negative code -13004 is used for both the offline failure and the reply event.
            postFailEvent(-13004);
            return;
        }

        List<ParamPair> params = new ArrayList<>();
        VolleyUtils.getRequest(buildUrl(getUserPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if ("SUCCESS".equalsIgnoreCase(status)) {
                    // A message that does not parse into a user leaves the stored user as it is.
                    User user = JSONUtils.fromJsonWithFormat(message, User.class, "yyyy-MM-dd HH:mm:ss");
                    if (user != null)
                        user.appUid = DrawApp.get().getUid();
                    // The user is stored only when parsing succeeded; appUid is stamped from
                    // DrawApp just above, so the check compares it with the current app uid.
                    if (user != null && user.appUid == DrawApp.get().getUid()) {
                        DrawApp.get().setUser(user);
                        if (user.appConfig != null) {
                            // The config is saved first and then read back as a map, so the splash
                            // keys come from what SpOnlineConfig stored; for example, splash_img
                            // "a.png" with no splash_url updates the splash with a null url, while
                            // an empty or missing splash_img removes the splash data.
                            SpOnlineConfig.setConfig(user.appConfig);
                            HashMap<String, String> map = SpOnlineConfig.getConfig();
                            String splashImg = map.get("splash_img");
                            String splashUrl = map.get("splash_url");
                            if (!TextUtils.isEmpty(splashImg)) {
                                SplashView.updateSplashData(DrawApp.get(), splashImg, splashUrl);
                            } else {
                                SplashView.removeSplashData(DrawApp.get());
                            }
                        }
                    }
                } else {
                    status = "FAIL";
                }
                // The raw message is posted whether or not it parsed into a user.
                postEventWithTexts(-13004, status, message);
            }
        }, -13004);
    }

    /**
     * 加载云端闪屏页
     */
    public static void loadSplash(final Activity activity) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(1625);
            return;
        }
        List<ParamPair> params = new ArrayList<>();
        VolleyUtils.getRequest(buildUrl(getSplashPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                if ("SUCCESS".equalsIgnoreCase(status)) {

                    // The splash fields come from the reply JSON, not from SpOnlineConfig; an
                    // empty or missing img clears the saved splash data, and the given activity is
                    // the context handed to SplashView.
                    String url = JSONUtils.getJsonString(message, "url");
                    String img = JSONUtils.getJsonString(message, "img");
                    if (!TextUtils.isEmpty(img)) {
                        SplashView.updateSplashData(activity, img, url);
                    } else {
                        SplashView.removeSplashData(activity);
                    }
                } else {
                    status = "FAIL";
                }
                // The event is posted after the splash data is written, so a subscriber on 1625
                // can read the result.
                postEventWithTexts(1625, status, message);
            }
        }, 1625);
    }
}
