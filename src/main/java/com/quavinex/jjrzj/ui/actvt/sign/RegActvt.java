/*
 * Runs a sign-up screen: the user enters a mobile number and an image captcha to request a
 * text-message code, then enters that code and a password to register. initStage builds the form,
 * registers an observer on the SMS content provider, binds click and keyboard actions, and fires
 * the first image-captcha request. Replies arrive as MainEvent objects in dealEvent, which loads
 * the captcha image with a session cookie, starts a resend countdown, or opens the main screen.
 * The countdown runs on a Timer thread but changes capCount and the views only inside
 * runOnUiThread.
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

public class RegActvt extends BaseActivityV1 implements SignActvt {

    @InjectView(R.id.linearLayout)
    Guideline linearLayout;
    @InjectView(R.id.linearLayout1)
    Guideline linearLayout1;
    @InjectView(R.id.iv_login_top)
    ImageView ivLoginTop;
    @InjectView(R.id.et_login0)
    ClearEditText etLogin0;
    @InjectView(R.id.et_login1)
    ClearEditText etLogin1;
    @InjectView(R.id.iv_imgcaptcha)
    ImageView ivCaptcha;
    @InjectView(R.id.et_login2)
    ClearEditText etLogin2;
    @InjectView(R.id.tv_captcha)
    TextView tvCaptcha;
    @InjectView(R.id.et_login3)
    ClearEditText etLogin3;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    @InjectView(R.id.tv_to_login)
    TextView tvToLogin;
    /**
     * Empty until initStage sets it to the captcha endpoint; dealEvent appends a timestamp to it
     * for each image load.
     */
    private String mUrl = "";
    private SmsContent smsContent;
    /**
     * Replaced through DealUtils.resetTimer each time a countdown starts. Its own task cancels it
     * when the count ends or the screen is finishing.
     */
    private Timer timer;
    private RegisterInfo info;
    /**
     * Seconds left in the resend countdown, overwritten from info's cap time before each
     * countdown; it is read and decremented only on the UI thread.
     */
    private int capCount = 10000;
    /**
     * These two build the request header "Cookie: PHPSESSID=<sid>", which sends the sid from the
     * event along with the captcha image request.
     */
    private static final String SESSION_COOKIE = "PHPSESSID";
    private static final String COOKIE_KEY = "Cookie";

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_reg_step0;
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

        //验证码
        mUrl = ApiUtils.getBaseUrl() + "/openapi/captcha?v=";
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCenter.changeImgCaptcha();
            }
        }, ivCaptcha);
        // Fires the click listener bound just above, so the first image captcha is requested as
        // soon as the screen is set up; this call must stay after the bind.
        ivCaptcha.performClick();
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: mobile empty, mobile invalid, image captcha empty. The
                // first failure shows its message, focuses that field and sets the view enabled. A
                // text-message code is requested only when all three checks pass.
                String tel = FormUtils.getText(etLogin0);
                String cap = FormUtils.getText(etLogin1);

                if (TextUtils.isEmpty(tel)) {
                    SMsg.showToast(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidMobile(tel)) {
                    SMsg.showToast(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else {
                    if (TextUtils.isEmpty(cap)) {
                        SMsg.showToast(getString(R.string.login_imgcaptcha_null));
                        etLogin1.requestFocus();
                        v.setEnabled(true);
                    } else {
                        PageCenter.sendCaptcha(tel, cap);
                    }
                }
            }
        }, tvCaptcha);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern with five checks: mobile empty, mobile invalid, code empty,
                // password empty, password invalid. The code read here comes from etLogin2, not
                // from the image-captcha field etLogin1, and register is called only after all
                // five checks pass.
                String tel = FormUtils.getText(etLogin0);
                String cap = FormUtils.getText(etLogin2);

                if (TextUtils.isEmpty(tel)) {
                    SMsg.showToast(getString(R.string.reg_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidMobile(tel)) {
                    SMsg.showToast(getString(R.string.reg_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else {
                    if (TextUtils.isEmpty(cap)) {
                        SMsg.showToast(getString(R.string.reg_cap_null));
                        etLogin2.requestFocus();
                        v.setEnabled(true);
                    } else {
                        String pwd = FormUtils.getText(etLogin3);
                        if (TextUtils.isEmpty(pwd)) {
                            SMsg.showToast(getString(R.string.reg_pwd_null));
                            etLogin3.requestFocus();
                            v.setEnabled(true);
                        } else if (ValiUtils.isInvalidPwd(pwd)) {
                            SMsg.showToast(getString(R.string.reg_pwd_unformat));
                            etLogin3.requestFocus();
                            v.setEnabled(true);
                        } else {
                            PageCenter.register(tel, cap, pwd);
                        }
                    }
                }
            }
        }, btnMain);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, tvToLogin);

        //软键盘下一步 / 完成
        EditText[] ets = new EditText[]{etLogin0, etLogin1, etLogin2, etLogin3};
        // With four fields, indexes 0 to 2 get NEXT and index 3 gets DONE with its own label.
        int len = ets.length;
        for (int i = 0; i < len; i++) {
            EditText et = ets[i];
            if (i != len - 1) {
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                et.setImeActionLabel("NEXT", EditorInfo.IME_ACTION_NEXT);
            } else {
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                et.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            }

            // The listener needs a fixed copy of the loop index, because a lambda or inner class
            // cannot capture the changing i.
            final int finalI = i;
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isDone = false;
                    // Only DONE is consumed by returning true. NEXT returns false, so the default
                    // move to the next field still happens. DONE from the last field presses
                    // btnMain, running the same checks as a tap.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        isDone = true;

                        if (finalI == len - 1) {//确认
                            btnMain.performClick();
                        }
                    }
                    return isDone;
                }
            });
        }

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftUtils.hideSoftInputFromActivity(RegActvt.this);
            }
        }, ivLoginTop);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {

            // On success, the event message is stored as the app's sid, and a non-empty sid is
            // sent as the session cookie for the captcha image. A failed event or an empty sid
            // leaves the current image unchanged.
            case 1619: {
                if (event.isSuccess()) {
                    DrawApp.get().sid = event.message;

                    String session = "";
                    if (DrawApp.get().sid != null) {
                        session = DrawApp.get().sid;
                    }
                    if (session.length() > 0) {
                        // The millisecond timestamp after "v=" makes each URL distinct. With the
                        // disk cache off and the memory cache skipped, every load fetches a new
                        // image instead of showing the previous captcha.
                        GlideUrl url = new GlideUrl(mUrl + System.currentTimeMillis(), new LazyHeaders.Builder().addHeader(COOKIE_KEY, SESSION_COOKIE + "=" + session).build());
                        BitmapRequestBuilder<GlideUrl, Bitmap> builder = Glide.with(this).load(url).asBitmap()
                                .placeholder(R.drawable.default_cover).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop();
                        builder.listener(new RequestListener<GlideUrl, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, GlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
                                SLog.logList(e, model, isFirstResource);
                                // A failed load is logged and then clicks ivCaptcha, which
                                // requests a new captcha and can lead to another load. Returning
                                // false leaves Glide's normal failure handling in place.
                                ivCaptcha.performClick();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, GlideUrl model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (resource instanceof Bitmap) {
                                    LogUtils.e("test-glide\nisFromMemoryCache:" + isFromMemoryCache + "\nisFirstResource:" + isFirstResource + "\nwidth:" + resource.getWidth() + "\nheight:" + resource.getHeight() + "\nbyte:" + resource.getByteCount() + "\nmodel:" + model);
                                } else {
                                    LogUtils.e("test-glide\nisFromMemoryCache:" + isFromMemoryCache + "\nisFirstResource:" + isFirstResource + "\nmodel:" + model);
                                    LogUtils.e(resource);
                                }
                                // Returning false lets Glide put the bitmap into ivCaptcha as
                                // usual; the branch above only logs the bitmap's size.
                                return false;
                            }
                        });
                        builder.into(ivCaptcha);
                    }
                }
                break;
            }

            case 1620: {
                // Only events with tag 1 are handled. A success or an interval reply starts the
                // countdown from the number in the message, and the interval case also shows a
                // toast. Any other reply requests a new image captcha and shows the server
                // message.
                if (BusUtils.tagEquals(event, 1)) {
                    if (event.isSuccess() || event.isInterval()) {
                        if (event.isInterval()) {
                            SMsg.showToast("获取验证码过于频繁");
                        }
                        int timeInterval = NumUtils.toInt(event.getMessage());
                        info.setCapTime(timeInterval);

                        dealReGetCapSuccess();
                    } else {
                        ivCaptcha.performClick();
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;
            }

            case 1621: {
                if (event.isSuccess()) {
                    // Opens the main screen, then finishes any LoginActvtV2 instances and this
                    // activity, so neither sign screen remains behind it.
                    startActivity(new Intent(this, MainActvtV2.class));
                    TheActivityManager.getInstance().finishInstances(LoginActvtV2.class);
                    finish();
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void dealReGetCapSuccess() {
        // A cap time of -1 shows "..." and disables the button without starting a timer, so
        // nothing in this class re-enables it.
        if (info.getCapTime() == -1) {
            tvCaptcha.setText("...");
            tvCaptcha.setEnabled(false);
        } else {
            capCount = info.getCapTime();
            tvCaptcha.setEnabled(false);
            timer = DealUtils.resetTimer(timer);
            // The first tick runs after 1 ms, then every 1000 ms. With a cap time of 3, ticks show
            // "3s" (count 2), then "2s" (count 1), then "1s" (count 0). That third tick
            // immediately replaces the text with the retry label, enables the button and cancels
            // the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Checked on the timer thread. Once the activity is finishing or the view
                        // is gone, the timer cancels itself instead of posting more UI work.
                        if (!isFinishing() && tvCaptcha != null) {
                            runOnUiThread(new Runnable() {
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
                        // An error in a tick is only logged and does not propagate out of run.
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
            // Balances the registerContentObserver call in initStage; any error is logged and the
            // rest of teardown goes on.
            getContentResolver().unregisterContentObserver(smsContent);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }
}
