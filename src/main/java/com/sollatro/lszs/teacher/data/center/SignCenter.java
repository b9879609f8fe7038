/*
 * Runs login, registration and password-recovery requests and reports each result through
 * postEventWithTexts under a numeric response code. Each boolean method picks its code, and some
 * switch to another code for a given type. When offline it returns what postFailEvent gives for
 * that code. Otherwise it builds a ParamPair list, wraps it with a listener in a JPost, queues it
 * with VolleyUtils.addRequest and returns false. Listeners normalize the status, sometimes replace
 * the message with one JSON field, and post under the same code. A successful login also writes
 * the session, SpAssist, the online config and the splash data.
 */
package com.sollatro.lszs.teacher.data.center;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.data.entity.AssistInfo;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.Response;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.jkyeo.splashview.SplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignCenter extends BaseCenterV2 {

    public static final int     defaultCount             = 10;
    /**
     * Endpoint paths passed to buildUrl; loginPath serves mobile login and thirdLoginPath every
     * other platform.
     */
    public static final String  registerPath             = "/register";
    public static final String  loginPath                = "/login";
    public static final String  thirdLoginPath           = "/thirdlogin";

    public static final String sendMobileRegCaptchaPath      = "/SendMobileRegCaptcha";
    public static final String validateMobileRegCaptchaPath  = "/ValidateMobileRegCaptcha";
    public static final String sendMobileForgetCaptchaPath   = "/SendMobileForgetCaptcha";
    public static final String validateMobileForgetCaptchaPath = "/ValidateMobileForgetCaptcha";
    public static final String editForgetPasswordPath      = "/EditForgetPassword ";
    public static final String sendForgetEmailPath         = "/SendForgetEmail";


    /**
     * 登录
     *
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean login(final RegisterInfo registerInfo, int type) {
        // The code is 31001 by default and type 3 switches it to 31008, so logins of that type
        // report under their own code; any other type keeps 31001.
        int respCode = 31001;
        switch (type) {
            case 3:
                respCode = 31008;
                break;
        }


        if (NetUtils.isNetworkUnavailable()) {
            // When offline nothing is queued, and the method returns whatever postFailEvent
            // returns for the chosen code.
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        String API = null;
        // Platform -1 selects mobile and password login; any other value sends the third-party
        // identity fields to thirdLoginPath instead, without mobile or pwd.
        if (registerInfo.platform == -1) {
            API = buildUrl(loginPath);
            params.add(new ParamPair("mobile", registerInfo.getMobile()));
            params.add(new ParamPair("pwd", registerInfo.getPwd()));
        } else {
            API = buildUrl(thirdLoginPath);
            params.add(new ParamPair("platform", registerInfo.platform));
            params.add(new ParamPair("openid", registerInfo.openid));
            params.add(new ParamPair("nickname", registerInfo.nickname));
            params.add(new ParamPair("gender", registerInfo.gender));
            params.add(new ParamPair("avatar", registerInfo.avatar));
        }
        // A final copy of the code for the anonymous listener, because respCode is reassigned in
        // the switch and so cannot be captured.
        final int tempRespCode = respCode;
        JPost jPost = new JPost(API, params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if ("SUCCESS".equalsIgnoreCase(status)) {
                    // On success the message is the user JSON. The session is set from its sid and
                    // apitoken, and the mobile from registerInfo goes to SpAssist. A message that
                    // does not parse into a user fails the login.
                    User user = JSONUtils.fromJsonWithFormat(message, User.class, "yyyy-MM-dd HH:mm:ss");
                    // Here a message that does not parse into a user turns the login into FAIL,
                    // and nothing is stored.
                    if (user == null) {
                        status = "FAIL";
                    } else {
                        DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, message);
                        DrawApp.get().canShare = false;
                        AssistInfo assistInfo = new AssistInfo();
                        assistInfo.setMobile(registerInfo.getMobile());
                        SpAssist.setAssistInfo(assistInfo);
                        // The config is saved and read back, and then splash_img decides whether
                        // the splash data is updated or removed.
                        if (user.appConfig != null) {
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
                postEventWithTexts(tempRespCode, status, message);
            }
        }, respCode);
        // The request is only queued here, so false means no failure event was posted, not that
        // the login succeeded.
        VolleyUtils.addRequest(jPost);
        return false;
    }

    /**
     * 发送注册验证码
     *
     * @param mobile 手机
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean sendRegCaptcha(String mobile) {
        int respCode = 31002;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        // Each captcha send includes this fixed captcha value alongside the mobile.
        params.add(new ParamPair("captcha", "1973"));
        JPost jPost = new JPost(buildUrl(sendMobileRegCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // An interval reply keeps its status and has its message replaced by the cd field
                // of the reply JSON; a success keeps the whole message; anything else becomes
                // FAIL.
                if (isIntervalStatus(status)) {
                    message = JSONUtils.getJsonString(message, "cd");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventWithTexts(respCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    public static boolean sendRegCaptchaOfType(String mobile, int type) {
        int respCode = 31002;
        // Type 3 switches the code to 31009; other types stay on 31002, the same code that
        // sendRegCaptcha uses.
        switch (type) {
            case 3:
                respCode = 31009;
                break;

        }
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", "1973"));
        final int tempRespCode = respCode;
        JPost jPost = new JPost(buildUrl(sendMobileRegCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // Both success and interval replies are reduced to their msg field here, unlike
                // sendRegCaptcha, which extracts cd only for an interval reply.
                if (isIntervalStatus(status) || isSuccess(status)) {
                    message = JSONUtils.getJsonString(message, "msg");
                } else {
                    status = "FAIL";
                }
                postEventWithTexts(tempRespCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 验证注册验证码
     *
     * @param mobile  手机
     * @param captcha 验证码
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean validateRegCaptcha(String mobile, String captcha) {
        int respCode = 31003;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", captcha));
        JPost jPost = new JPost(buildUrl(validateMobileRegCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // A success replaces the server message with the fixed text "22"; a failure keeps
                // the server message under FAIL.
                if (isSuccess(status)) {
                    message = "22";
                } else {
                    status = "FAIL";
                }
                postEventWithTexts(respCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 注册
     *
     * @param registerInfo 注册信息
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean register(final RegisterInfo registerInfo) {
        int respCode = 31004;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", registerInfo.getMobile()));
        params.add(new ParamPair("pwd", registerInfo.getPwd()));
        // The mobile is sent twice, once as mobile and once as nickname.
        params.add(new ParamPair("nickname", registerInfo.getMobile()));
        JPost jPost = new JPost(buildUrl(registerPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                // The status and message are posted as received, with no FAIL normalization, so
                // subscribers may see any status the server returns.
                postEventWithTexts(respCode, response.getStatus(), response.getMessage());
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 注销
     */
    public static void logout() {
        // Logout is local only: DrawApp.logout runs and canShare is cleared, with no request or
        // event.
        DrawApp.get().logout();
        DrawApp.get().canShare = false;
    }

//    登录，注册，更新  结束

//    忘记密码     开始

    /**
     * 发送忘记密码验证码
     *
     * @param mobile 手机
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean sendForgetCaptchaOfType(String mobile, int type) {
        int respCode = 31005;
        // Type 5 switches the code to 31010 and other types use 31005; the reply handling matches
        // sendRegCaptcha.
        switch (type) {
            case 5:
                respCode = 31010;
                break;

        }
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", "1973"));
        final int tempRespCode = respCode;
        JPost jPost = new JPost(buildUrl(sendMobileForgetCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if (isIntervalStatus(status)) {
                    message = JSONUtils.getJsonString(message, "cd");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventWithTexts(tempRespCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 通过邮箱发送忘记密码验证码
     *
     * @param email 邮箱
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean sendForgetEmail(String email) {
        int respCode = 31012;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("email", email));
        // Only the email is sent; a success status is kept and everything else becomes FAIL under
        // 31012.
        JPost jPost = new JPost(buildUrl(sendForgetEmailPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventWithTexts(respCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 验证忘记密码验证码
     *
     * @param mobile  手机
     * @param captcha 验证码
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean validateForgetCaptcha(String mobile, String captcha) {
        int respCode = 31006;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", captcha));
        JPost jPost = new JPost(buildUrl(validateMobileForgetCaptchaPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                // The server message is passed on unchanged for both outcomes.
                if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postEventWithTexts(respCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }

    /**
     * 重置密码
     *
     * @param registerInfo 注册信息
     * @return 非返回该接口结果，而是发出是否有请求失败
     */
    public static boolean resetPassword(final RegisterInfo registerInfo) {
        int respCode = 31007;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(respCode);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("mobile", registerInfo.getMobile()));
        params.add(new ParamPair("pwd", registerInfo.getPwd()));
        // The code from registerInfo is sent as code, and its pwd is sent under both pwd and
        // newpwd.
        params.add(new ParamPair("code", registerInfo.getCode()));
        params.add(new ParamPair("newpwd", registerInfo.getPwd()));
        JPost jPost = new JPost(buildUrl(editForgetPasswordPath), params, new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();

                if (!isSuccess(status)) {
                    status = "FAIL";
                }
                // The status is reduced to success or FAIL and posted under 31007 together with
                // the server message.
                postEventWithTexts(respCode, status, message);
            }
        }, respCode);
        VolleyUtils.addRequest(jPost);

        return false;
    }




//    忘记密码    结束

}
