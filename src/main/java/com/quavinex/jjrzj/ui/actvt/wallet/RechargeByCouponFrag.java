/*
 * Builds a coupon-code recharge form from two LinePaypwdHolder rows and a submit button, then
 * waits for bus events. Tapping the captcha image calls PageCenter.changeImgCaptcha. The 1619
 * event carries the session id, which is stored on DrawApp and sent as a PHPSESSID cookie to load
 * the picture. Submit checks both fields and calls OpenCenter.rechargeByCoupon. Its result event
 * closes the page on success, or shows the error and refreshes the captcha.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.config.MyCodes;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.paypwd.LinePaypwdHolder;
import com.rafakob.drawme.DrawMeTextView;

/**
 * Recharge by coupon code (-50009), guarded by an image captcha of the same session.
 */
public class RechargeByCouponFrag extends BaseFragV2 {
    @InjectView(R.id.line_coupon)
    LinearLayout lineCoupon;
    @InjectView(R.id.line_imgcaptcha)
    LinearLayout lineImgcaptcha;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    /**
     * The image view of the captcha row, kept so that dealEvent can load new pictures into it and
     * retries can click it.
     */
    private ImageView ivCaptcha;

    private static final String COOKIE_KEY = "Cookie";
    private static final String SESSION_COOKIE = "PHPSESSID";

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_coupon;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        // Resize mode shrinks the window when the keyboard opens, so the fields and the button
        // stay reachable above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupTbA(R.mipmap.arrow_left, "卡券充值");
        ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ivLeft);

        final LinePaypwdHolder couponHolder = new LinePaypwdHolder(lineCoupon);
        couponHolder.render("卡券码", "请输入卡券码", LinePaypwdHolder.MODE_NONE, "");
        final LinePaypwdHolder captchaHolder = new LinePaypwdHolder(lineImgcaptcha);
        captchaHolder.render("图形验证码", "", LinePaypwdHolder.MODE_IMG, "");
        // In MODE_IMG the holder's image view becomes the tap target for a new captcha.
        ivCaptcha = captchaHolder.ivCover;

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCenter.changeImgCaptcha();
            }
        }, ivCaptcha);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coupon = couponHolder.getString();
                String captcha = captchaHolder.getString();
                // The coupon is checked before the captcha, so only one toast shows; the request
                // goes out only when both are non-empty.
                if (TextUtils.isEmpty(coupon)) {
                    SMsg.showToast("卡券码不能为空");
                } else if (TextUtils.isEmpty(captcha)) {
                    SMsg.showToast(getString(R.string.login_imgcaptcha_null));
                } else {
                    // The progress shown here is hidden when the recharge result event arrives, on
                    // success and failure alike.
                    showPro(true);
                    OpenCenter.rechargeByCoupon(coupon, captcha);
                }
            }
        }, btnMain);

        // Loads the first image captcha.
        ivCaptcha.performClick();
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftUtils.hideSoftInputFromActivity(getActivity());
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // a new image captcha was issued for this session
            case 1619:
                if (event.isSuccess()) {
                    // The id is kept on DrawApp even when it is empty; only a non-empty id leads
                    // to a picture request.
                    DrawApp.get().sid = event.message;
                    if (!TextUtils.isEmpty(DrawApp.get().sid)) {
                        // The timestamp makes each URL unique and both caches are skipped, so
                        // every request fetches a new picture instead of a stored one.
                        GlideUrl url = new GlideUrl(ApiUtils.getCaptchaUrl() + System.currentTimeMillis(),
                                new LazyHeaders.Builder().addHeader(COOKIE_KEY, SESSION_COOKIE + "=" + DrawApp.get().sid).build());
                        Glide.with(this).load(url).asBitmap().placeholder(R.drawable.default_cover)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(ivCaptcha);
                    }
                }
                break;
            // result of the coupon recharge
            case OpenCenter.RECHARGE_COUPON_CODE:
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.showToast("充值成功");
                    // Announces the finished recharge on the bus to other screens before this one
                    // closes.
                    new MainEvent(MyCodes.ERROR_50013).post();
                    PageCenter.getUser();
                    getActivity().finish();
                } else {
                    SMsg.showToast(event.message);
                    // A failed attempt fetches a new captcha for the next try.
                    ivCaptcha.performClick();
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Bus events go through the base class's dealOnEvent rather than straight to dealEvent.
        dealOnEvent(event);
    }
}
