/*
 * A screen for setting, changing or resetting a numeric payment password, with the input rows
 * shown depending on mode. setToolbar reads mode from the activity intent, builds a
 * LinePaypwdHolder per row, wires the clicks and requests the first image captcha. Server replies
 * come back as MainEvent codes to dealEvent: 1619 loads the captcha image with the session cookie,
 * 1620 starts the SMS countdown, and -13002 ends a submit. notifyMode shows and hides rows through
 * holders that only setToolbar creates. The countdown runs on a Timer that updates the view on the
 * UI thread and is cancelled in onDestroyView.
 */
package com.quavinex.jjrzj.ui.actvt.paypwd;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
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
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.rafakob.drawme.DrawMeTextView;

import java.util.Timer;
import java.util.TimerTask;

public class PaypwdAddFrag extends BaseFragV2 {

  @InjectView(R.id.line_imgcaptcha) LinearLayout lineImgcaptcha;
  @InjectView(R.id.line_captcha) LinearLayout lineCaptcha;
  @InjectView(R.id.line_oldpwd) LinearLayout lineOldpwd;
  @InjectView(R.id.line_newpwd) LinearLayout lineNewpwd;
  @InjectView(R.id.line_newpwd_confirm) LinearLayout lineNewpwdConfirm;
  @InjectView(R.id.btn_main) DrawMeTextView btnMain;

  private LinePaypwdHolder holderImgcaptcha;
  private LinePaypwdHolder holderCaptcha;
  private LinePaypwdHolder holderOldpwd;
  private LinePaypwdHolder holderNewpwd;
  private LinePaypwdHolder holderNewpwdConfirm;

  private TextView tvFpwd;
  private TextView tvCaptcha;

  //注册信息
  private RegisterInfo info = new RegisterInfo();
  //验证码计数
  private int capCount = 10000;
  //计时器
  private Timer timer;

  /**
   * Indexes titles, so it must stay 0 to 2; setToolbar overwrites it from the intent extra and the
   * forgot-password link switches it to MODE_RESET.
   */
  public int mode = MODE_SET;

  public static final int MODE_SET = 0;
  public static final int MODE_EDIT = 1;
  public static final int MODE_RESET = 2;

  //获取验证码URL
  private String mUrl = "";

  private ImageView ivCaptcha;

  //Header
  private static final String COOKIE_KEY = "Cookie";
  /**
   * Joined with DrawApp's sid as "PHPSESSID=<sid>" in the Cookie header of each captcha image
   * request.
   */
  private static final String SESSION_COOKIE = "PHPSESSID";

  /**
   * Indexed by mode for the toolbar title and the success toast; mode 1 on success shows titles[1]
   * followed by the success word.
   */
  public static final String[] titles = {
    "设置支付密码",
    "修改支付密码",
    "重置支付密码",
  };

  /**
   * Stores targetMode under the "mode" key of the arguments bundle.
   */
  public static PaypwdAddFrag newInstance(int targetMode) {
    Bundle args = new Bundle();
    args.putInt("mode", targetMode);
    PaypwdAddFrag paypwdAddFrag = new PaypwdAddFrag();
    paypwdAddFrag.setArguments(args);
    return paypwdAddFrag;
  }

  /**
   * Gives the fragment an empty arguments bundle with no "mode" key.
   */
  public static PaypwdAddFrag newInstance() {
    Bundle args = new Bundle();
    PaypwdAddFrag paypwdAddFrag = new PaypwdAddFrag();
    paypwdAddFrag.setArguments(args);
    return paypwdAddFrag;
  }

  @Override
  public void onEventMainThread(MainEvent mainEvent) {
    dealOnEvent(mainEvent);
  }

  /**
   * Applies row visibility for the current mode; notifyMode calls show and hide on the holders, so
   * they must already exist.
   */
  @Override
  public void initStage() {
    notifyMode(mode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_paypwd_add;
  }

  @Override
  public int getToolbarId() {
    return R.layout.tb_normal;
  }

  @Override
  public void dealEvent(MainEvent event) {
    switch (event.code) {
      //发送短信验证码结果
      case 1620:
        // Only replies tagged 2 are handled, matching the type 2 passed to sendCaptchaOfType, so
        // replies for other captcha types are skipped.
        if (BusUtils.tagEquals(event, 2)) {
          // A rate-limit reply is handled like success: its message carries the seconds left, so a
          // message of "45" restarts the button countdown at 45.
          if (event.isSuccess() || event.isInterval()) {
            if (event.isInterval()) {
              SMsg.showToast("获取验证码过于频繁");
            }
            int secondsLeft = NumUtils.toInt(event.getMessage());
            info.setCapTime(secondsLeft);
            dealReGetCapSuccess();
          } else {
            // On failure a new image captcha is requested through ivCaptcha's click handler before
            // the error toast.
            ivCaptcha.performClick();
            SMsg.showToast(event.getMessage());
          }
        }
        break;
      //获取验证码成功
      case 1619:
        if (event.isSuccess()) {
          // The reply message is the session id, kept app-wide; only a non-empty one triggers the
          // image load.
          DrawApp.get().sid = event.message;
          if ((DrawApp.get().sid != null ? DrawApp.get().sid.length() : 0) > 0) {
            String sid = DrawApp.get().sid;
            // Appending the current milliseconds to mUrl, which ends in "v=", gives a new URL on
            // each load, e.g. "...captcha?v=<millis>"; with disk and memory caching off, every
            // load fetches a fresh image.
            GlideUrl glideUrl = new GlideUrl(
              mUrl + System.currentTimeMillis(),
              new LazyHeaders.Builder()
                .addHeader(COOKIE_KEY, SESSION_COOKIE + "=" + sid)
                .build()
            );
            BitmapRequestBuilder<GlideUrl, Bitmap> bitmapRequestBuilder = Glide.with(
              getActivity()
            )
              .load(glideUrl)
              .asBitmap()
              .placeholder(R.drawable.default_cover)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .skipMemoryCache(true)
              .centerCrop();
            // A failed load asks for another captcha through ivCaptcha's click; returning false in
            // both callbacks keeps Glide's default handling, so the image still reaches ivCaptcha.
            bitmapRequestBuilder.listener(new RequestListener<GlideUrl, Bitmap>() {
              @Override
              public boolean onException(Exception e, GlideUrl model, Target<Bitmap> target,
                boolean isFirstResource) {
                ivCaptcha.performClick();
                SLog.logList(e, model, isFirstResource);
                return false;
              }

              @Override
              public boolean onResourceReady(Bitmap resource, GlideUrl model,
                Target<Bitmap> target,
                boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof Bitmap) {
                  LogUtils.e(
                    "test-glide"
                      + "\nisFromMemoryCache:"
                      + isFromMemoryCache
                      + "\nisFirstResource:"
                      + isFirstResource
                      + "\nwidth:"
                      + resource.getWidth()
                      + "\nheight:"
                      + resource.getHeight()
                      + "\nbyte:"
                      + resource.getByteCount()
                      + "\nmodel:"
                      + model
                  );
                } else {
                  LogUtils.e(
                    "test-glide"
                      + "\nisFromMemoryCache:"
                      + isFromMemoryCache
                      + "\nisFirstResource:"
                      + isFirstResource
                      + "\nmodel:"
                      + model
                  );
                  LogUtils.e(resource);
                }
                return false;
              }
            });
            bitmapRequestBuilder.into(ivCaptcha);
          }
        }
        break;
      //修改密码
      case -13002:
        // Clears the progress indicator shown at submit; on success the keyboard is hidden and the
        // whole activity closes.
        showPro(false);
        if (event.isSuccess()) {
          SMsg.showToast(titles[mode] + "成功");
          SoftUtils.hideSoftInputFromActivity(getActivity());
          getActivity().finish();
        } else {
          SMsg.showToast(event.message);
        }
        break;
    }
  }

  @Override
  public void setToolbar() {
    // Mode comes from the activity intent, not the fragment arguments; a value outside 0 to 2
    // closes the activity before any row holder is built.
    mode = getActivity().getIntent().getIntExtra("mode", MODE_SET);
    if (mode == MODE_SET || mode == MODE_EDIT || mode == MODE_RESET) {
      setupTbA(R.mipmap.arrow_left, titles[mode]);
    } else {
      SMsg.showToast("未知的操作");
      getActivity().finish();
      return;
    }
    getActivity().getWindow().setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    );
    ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
    BindHelper.bindSingleClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SoftUtils.hideSoftInputFromActivity(getActivity());
        getActivity().finish();
      }
    }, ivLeft);
    // Each holder renders label, row mode and action text; MODE_IMG exposes ivCover for the
    // captcha image, and the MODE_ACTION rows expose tvAction as the forgot-password link and the
    // SMS button.
    holderImgcaptcha = new LinePaypwdHolder(lineImgcaptcha);
    holderImgcaptcha.render("图形验证码", "",
      LinePaypwdHolder.MODE_IMG, "");
    holderCaptcha = new LinePaypwdHolder(lineCaptcha);
    holderCaptcha.render("短信验证码", "",
      LinePaypwdHolder.MODE_ACTION, "获取验证码");
    holderOldpwd = new LinePaypwdHolder(lineOldpwd);
    holderOldpwd.render("原密码", "",
      LinePaypwdHolder.MODE_ACTION, "忘记密码");
    holderNewpwd = new LinePaypwdHolder(lineNewpwd);
    holderNewpwd.render("新密码", "",
      LinePaypwdHolder.MODE_NONE, "");
    holderNewpwdConfirm = new LinePaypwdHolder(lineNewpwdConfirm);
    holderNewpwdConfirm.render("确认密码", "",
      LinePaypwdHolder.MODE_NONE, "");
    tvFpwd = holderOldpwd.tvAction;
    tvCaptcha = holderCaptcha.tvAction;
    ivCaptcha = holderImgcaptcha.ivCover;
    // Password rows take digits only and mask them; the SMS code row takes digits shown in clear.
    holderOldpwd.etInputValue.setInputType(
      InputType.TYPE_CLASS_NUMBER
        | InputType.TYPE_NUMBER_VARIATION_PASSWORD
    );
    holderNewpwd.etInputValue.setInputType(
      InputType.TYPE_CLASS_NUMBER
        | InputType.TYPE_NUMBER_VARIATION_PASSWORD
    );
    holderNewpwdConfirm.etInputValue.setInputType(
      InputType.TYPE_CLASS_NUMBER
        | InputType.TYPE_NUMBER_VARIATION_PASSWORD
    );
    holderCaptcha.etInputValue.setInputType(
      InputType.TYPE_CLASS_NUMBER
    );
    holderOldpwd.etInputValue.requestFocus();
    SoftUtils.showSoftInput(holderOldpwd.etInputValue, getActivity());
    //点击忘记密码
    BindHelper.bindSingleClick(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Switches to reset in place: the title changes and the old-password row gives way to
          // the image and SMS captcha rows.
          mode = MODE_RESET;
          notifyMode(mode);
        }
      }, tvFpwd
    );
    //点击保存修改
    BindHelper.bindSingleClick(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Checks run in order: new password present, confirmation present, both equal, then the
          // per-mode check; the first failure shows a toast and stops.
          String newPwdValue = holderNewpwd.getString();
          String newPwdConfirm = holderNewpwdConfirm.getString();
          if (TextUtils.isEmpty(newPwdValue)) {
            SMsg.showToast("新密码不能为空");
          } else {
            if (TextUtils.isEmpty(newPwdConfirm)) {
              SMsg.showToast("新密码不能为空");
            } else {
              if (!newPwdConfirm.equalsIgnoreCase(newPwdValue)) {
                SMsg.showToast("两次输入的密码不一致");
              } else {
                String oldPwdValue = holderOldpwd.getString();
                holderImgcaptcha.getString();
                String capValue = holderCaptcha.getString();
                // Set needs nothing more, edit needs the old password and reset needs the SMS
                // code; all values are sent whatever the mode, and the reply returns as event
                // -13002.
                switch (mode) {
                  case MODE_SET:
                    break;
                  case MODE_EDIT:
                    if (TextUtils.isEmpty(oldPwdValue)) {
                      SMsg.showToast("原密码不能为空");
                      return;
                    }
                    break;
                  case MODE_RESET:
                    if (TextUtils.isEmpty(capValue)) {
                      SMsg.showToast("验证码不能为空");
                      return;
                    }
                    break;
                }
                showPro(true);
                OpenCenter.setPayPassword(mode, newPwdValue, capValue, oldPwdValue);
              }
            }
          }
        }
      }, btnMain
    );
    //发送获取验证码
    BindHelper.bindSingleClick(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The SMS goes to the logged-in user's mobile, which must be non-empty and valid, and
          // the typed image captcha must be non-empty; the reply returns as event 1620 with tag 2.
          String mobile = DrawApp.get().getCurrentUser().mobile;
          String imgCaptcha = holderImgcaptcha.getString();
          if (TextUtils.isEmpty(mobile)) {
            SMsg.showToast(getString(R.string.login_mobile_null));
          } else {
            if (ValiUtils.isInvalidMobile(mobile)) {
              SMsg.showToast(getString(R.string.reg_mobile_unformat));
            } else {
              if (TextUtils.isEmpty(imgCaptcha)) {
                SMsg.showToast(getString(R.string.login_imgcaptcha_null));
              } else {
                PageCenter.sendCaptchaOfType(mobile, imgCaptcha, 2);
              }
            }
          }
        }
      }, tvCaptcha
    );
    //获取图形验证码Url
    mUrl = ApiUtils.getBaseUrl() + "/openapi/captcha?v=";
    //点击变换图形验证码
    BindHelper.bindSingleClick(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The new session id arrives as event 1619, which then loads the image into ivCaptcha.
          PageCenter.changeImgCaptcha();
        }
      }, ivCaptcha
    );
    // Requests the first image captcha as soon as the rows are wired.
    ivCaptcha.performClick();
  }

  /**
   * Values outside 0 to 2 only show a toast and leave the rows as they were; hideAll sets the base
   * layout and each mode adds its rows, so mode 2 shows image captcha, SMS code, new and confirm.
   */
  private void notifyMode(int targetMode) {
    if (targetMode == MODE_SET || targetMode == MODE_EDIT || targetMode == MODE_RESET) {
      // The title view is looked up in rootV and skipped when absent.
      TextView tvMid = ButterKnife.findById(rootV, R.id.tv_mid);
      if (tvMid != null) {
        tvMid.setText(titles[targetMode]);
      }
    } else {
      SMsg.showToast("未知的操作");
      return;
    }
    switch (targetMode) {
      case MODE_SET:
        hideAll();
        break;
      case MODE_EDIT:
        hideAll();
        holderOldpwd.show();
        break;
      case MODE_RESET:
        hideAll();
        holderImgcaptcha.show();
        holderCaptcha.show();
        break;
    }
  }

  /**
   * Base layout for every mode: the three optional rows hidden, the new and confirm rows shown.
   */
  private void hideAll() {
    holderImgcaptcha.hide();
    holderCaptcha.hide();
    holderOldpwd.hide();
    holderNewpwd.show();
    holderNewpwdConfirm.show();
  }

  //重新获取验证码成功
  private void dealReGetCapSuccess() {
    // A time of -1 shows "..." and leaves the button disabled with no countdown.
    if (info.getCapTime() == -1) {
      tvCaptcha.setText("...");
      tvCaptcha.setEnabled(false);
    } else {
      // Counting from 3, ticks show "3s", "2s" and "1s"; after the third tick capCount reaches 0,
      // the button reads the retry text, is enabled again and the timer stops.
      capCount = info.getCapTime();
      tvCaptcha.setEnabled(false);
      timer = DealUtils.resetTimer(timer);
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          try {
            // Runs on the timer thread; it stops once the activity is finishing, and exceptions
            // such as a null getActivity() after detach are logged instead of thrown.
            if (getActivity().isFinishing() || tvCaptcha == null) {
              DealUtils.cancelTimer(timer);
              return;
            }
            // capCount is read and decremented only inside this UI-thread runnable, so the label
            // and the counter change together.
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                tvCaptcha.setText(capCount + "s");
                capCount--;
                if (capCount == 0) {
                  tvCaptcha.setText("重新获取");
                  tvCaptcha.setEnabled(true);
                  DealUtils.cancelTimer(timer);
                }
              }
            });
          } catch (Throwable e) {
            LogUtils.e(e);
          }
        }
      }, 1, 1000);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the countdown so no tick touches views after they are destroyed.
    DealUtils.cancelTimer(timer);
    SoftUtils.hideSoftInputFromActivity(getActivity());
  }
}
