/*
 * Runs a password reset form with a mobile number, an image captcha, an SMS code and a new
 * password. initStage wires the click handlers, which check the inputs and hand requests to
 * PageCenter, and it asks for the first image captcha at once. Replies come back as bus events
 * that dealEvent sorts by code. Code 1619 loads the captcha picture using the session id it
 * carries, 1620 starts a Timer countdown on the SMS button, and 1624 moves to the main screen on
 * success. The SMS observer registered in initStage is unregistered in onDestroy.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.ClearEditText;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.rafakob.drawme.DrawMeTextView;
import com.yayandroid.theactivitymanager.TheActivityManager;

import java.util.Timer;
import java.util.TimerTask;

/***
 *
 * 忘记密码
 *
 */
public class FpwdActvt extends BaseActivityV1 implements SignActvt {

    @InjectView(R.id.linearLayout) Guideline linearLayout;
    @InjectView(R.id.linearLayout1) Guideline linearLayout1;
    @InjectView(R.id.iv_login_top) ImageView ivLoginTop;
    @InjectView(R.id.et_login0) ClearEditText etLogin0;
    @InjectView(R.id.et_login1) ClearEditText etLogin1;
    @InjectView(R.id.iv_imgcaptcha) ImageView ivCaptcha;
    @InjectView(R.id.et_login2) ClearEditText etLogin2;
    @InjectView(R.id.tv_captcha) TextView tvCaptcha;
    @InjectView(R.id.et_login3) ClearEditText etLogin3;
    @InjectView(R.id.btn_main) DrawMeTextView btnMain;
    @InjectView(R.id.tv_to_login) TextView tvToLogin;

    /**
     * Together these form the header "Cookie: PHPSESSID=<sid>", so each captcha image request
     * carries the session id received with event 1619.
     */
    private static final String SESSION_COOKIE = "PHPSESSID";
    private static final String COOKIE_KEY = "Cookie";

    /**
     * Countdown timer for the SMS button. It passes through DealUtils.resetTimer before each new
     * countdown and is cancelled when the count ends or the activity is finishing.
     */
    private Timer timer;
    /**
     * Holds the countdown length parsed from the 1620 reply; only its cap time is used here.
     */
    private RegisterInfo info;
    private SmsContent smsContent;

    /**
     * Captcha image endpoint without its timestamp; it stays empty until initStage builds it.
     */
    private String mUrl = "";
    /**
     * Seconds left on the SMS button. The starting value is always overwritten in
     * dealReGetCapSuccess before the countdown runnable first reads it.
     */
    private int capCount = 10 * 1000;


    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_reg_step2;
    }

    @Override
    protected void initStage() {
        info = new RegisterInfo();

        smsContent = new SmsContent(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, etLogin2);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);

        // Each load appends the current time after v=, so every captcha URL differs.
        mUrl = ApiUtils.getBaseUrl()
                + "/openapi/captcha?v=";
        //获取图形验证码
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCenter.changeImgCaptcha();
            }
        }, ivCaptcha);
        // Fires the refresh handler once at start, so the first captcha is requested without a
        // tap.
        ivCaptcha.performClick();

        // Prefills the stored mobile number and puts the cursor after it.
        etLogin0.setText(SpAssist.getAssistInfo().mobile);
        SoftUtils.moveCursorToEnd(etLogin0);

        //重新获取验证码
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, which shows a toast, focuses
                // the failing field and re-enables the view. An SMS code is requested with type 2
                // only when the mobile number is present and valid and the image captcha is
                // filled.
                final String mobile = FormUtils.getText(etLogin0);
                final String imgCap = FormUtils.getText(etLogin1);
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.showToast(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.showToast(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (TextUtils.isEmpty(imgCap)) {
                    SMsg.showToast(getString(R.string.login_imgcaptcha_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                } else {
                    PageCenter.sendCaptchaOfType(mobile, imgCap, 2);
                }
            }
        }, tvCaptcha);

        //提交重置密码
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the SMS button, with the password checked last, first for empty
                // and then for format. Only a fully valid form reaches PageCenter.resetPassword.
                final String mobile = FormUtils.getText(etLogin0);
                final String captcha = FormUtils.getText(etLogin2);
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.showToast(getString(R.string.reg_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.showToast(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (TextUtils.isEmpty(captcha)) {
                    SMsg.showToast(getString(R.string.reg_cap_null));
                    etLogin2.requestFocus();
                    v.setEnabled(true);
                } else {
                    final String pwd = FormUtils.getText(etLogin3);
                    if (TextUtils.isEmpty(pwd)) {
                        SMsg.showToast(getString(R.string.reg_pwd_null));
                        etLogin3.requestFocus();
                        v.setEnabled(true);
                    } else if (ValiUtils.isInvalidPwd(pwd)) {
                        SMsg.showToast(getString(R.string.reg_pwd_unformat));
                        etLogin3.requestFocus();
                        v.setEnabled(true);
                    } else {
                        PageCenter.resetPassword(mobile, captcha, pwd);
                    }
                }
            }
        }, btnMain);


        //前往登录
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this activity; nothing new is started.
                finish();
            }
        }, tvToLogin);

        //软键盘回车事件
        EditText[] ets = {etLogin0, etLogin1, etLogin2, etLogin3};
        // The first three fields get a NEXT key and the last field gets a DONE key labelled 确认.
        final int len = ets.length;
        for (int i = 0; i < len; i++) {
            EditText et = ets[i];
            if (i != len - 1) {
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                et.setImeActionLabel("NEXT", EditorInfo.IME_ACTION_NEXT);
            } else {
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                et.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            }
            final int finalI = i;
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // DONE submits the form only from the last field, and returning true consumes
                    // the action. Any other action returns false, so the system performs its
                    // default, such as moving focus on NEXT.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {//done
                        if (finalI == len - 1) btnMain.performClick();
                        return true;
                    } else return false;
                }
            });
        }
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top image hides the soft keyboard.
                SoftUtils.hideSoftInputFromActivity(FpwdActvt.this);
            }
        }, ivLoginTop);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Passes each bus event to the base class's dealOnEvent.
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case 1619:
                //获取验证码图片
                if (event.isSuccess()) {
                    // The event message is the session id, kept on the app-wide DrawApp object. A
                    // null or empty id skips the load and leaves the current image in place.
                    DrawApp.get().sid = event.message;
                    int len = DrawApp.get().sid != null ? DrawApp.get().sid.length() : 0;
                    if (len > 0) {
                        String sid = DrawApp.get().sid;

                        GlideUrl url =
                                new GlideUrl(mUrl + System.currentTimeMillis(), new LazyHeaders.Builder().addHeader(
                                        COOKIE_KEY, SESSION_COOKIE + "=" + sid).build());

                        // Caching is off on disk and in memory, so each load fetches a new picture
                        // instead of showing an earlier captcha. The placeholder shows until the
                        // picture arrives.
                        BitmapRequestBuilder requestBuilder = Glide.with(this).load(url).asBitmap()
                                .placeholder(R.drawable.default_cover)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).centerCrop();
                        requestBuilder.listener(new RequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                // A failed load starts the captcha request again through the
                                // image's click handler. Returning false lets Glide handle the
                                // error in its usual way.
                                ivCaptcha.performClick();  //refresh

                                SLog.logList(e, model, isFirstResource);

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // This callback only logs the bitmap details. Returning false lets
                                // Glide place the image into ivCaptcha.
                                if (resource instanceof Bitmap) {
                                    LogUtils.e("test-glide\n" +
                                            "isFromMemoryCache:" + isFromMemoryCache + "\n" +
                                            "isFirstResource:" + isFirstResource + "\n" +
                                            "width:" + ((Bitmap) resource).getWidth() + "\n" +
                                            "height:" + ((Bitmap) resource).getHeight() + "\n" +
                                            "byte:" + ((Bitmap) resource).getByteCount() + "\n" +
                                            "model:" + model);
                                } else {
                                    LogUtils.e("test-glide\n" +
                                            "isFromMemoryCache:" + isFromMemoryCache + "\n" +
                                            "isFirstResource:" + isFirstResource + "\n" +
                                            "model:" + model);
                                    LogUtils.e(resource);
                                }
                                return false;
                            }
                        });
                        requestBuilder.into(ivCaptcha);
                    }
                }
                break;
            case 1620:
                //验证码获取接口
                if (BusUtils.tagEquals(event, 2)) {
                    if (event.isSuccess() || event.isInterval()) {
                        if (event.isInterval()) {
                            SMsg.showToast("获取验证码过于频繁");
                        }
                        int capTime = NumUtils.toInt(event.getMessage());
                        info.setCapTime(capTime);
                        dealReGetCapSuccess();
                    } else {
                        ivCaptcha.performClick();  //refresh
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;
            case 1624:
                //重置密码接口
                if (event.isSuccess()) {
                    // Opens the main screen first, then closes any LoginActvtV2 instances and this
                    // activity.
                    startActivity(new Intent(this, MainActvtV2.class));

                    TheActivityManager.getInstance().finishInstances(LoginActvtV2.class);

                    finish();
                } else SMsg.showToast(event.message);
                break;
        }
    }

    //处理验证码获取结果
    private void dealReGetCapSuccess() {
        // A cap time of -1 disables the button with a placeholder text and starts no countdown, so
        // the button stays disabled until another reply arrives.
        if (info.getCapTime() == -1) {
            tvCaptcha.setText("...");
            tvCaptcha.setEnabled(false);
        } else {
            // The countdown ends once capCount reaches 0, so a cap time of 0 ends it on the first
            // tick.
            capCount = info.getCapTime();
            tvCaptcha.setEnabled(false);
            timer = DealUtils.resetTimer(timer);
            // Ticks every 1000 ms after a 1 ms delay on the Timer thread, and the view work is
            // posted to the UI thread. Each tick shows the value and then decrements it. For
            // example, a cap time of 3 shows 3s and then 2s; on the third tick 1s is replaced by
            // 重新获取 as capCount reaches 0, so the button is enabled about two seconds after the
            // start.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // If the activity is finishing or the view is gone, the timer cancels
                        // itself instead of touching the UI.
                        if (!isFinishing() && (tvCaptcha != null)) {
                            FpwdActvt.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvCaptcha.setText(capCount + "s");
                                    capCount--;
                                    if (capCount <= 0) {
                                        tvCaptcha.setText("重新获取");
                                        tvCaptcha.setEnabled(true);

                                        DealUtils.cancelTimer(timer);
                                    }
                                }
                            });
                        } else {
                            DealUtils.cancelTimer(timer);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            }, 1, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initStage. A failure here is only logged, so the
            // destroy path still completes.
            getContentResolver().unregisterContentObserver(smsContent);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
