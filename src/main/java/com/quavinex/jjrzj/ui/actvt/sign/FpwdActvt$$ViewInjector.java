/*
 * Binds the eleven injected views of the password reset screen by resource id and clears them
 * again. ButterKnife calls inject with a finder and a source. The finder looks up each id and
 * casts the view to the declared field type. reset drops the same references so the views can be
 * released.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.ClearEditText;
import com.quavinex.jjrzj.R;
import com.rafakob.drawme.DrawMeTextView;

public class FpwdActvt$$ViewInjector<T extends FpwdActvt> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id makes the finder throw with the quoted field
   * description rather than leave a field null. The cast step fails the same way if the view is
   * not the field's type, for example a plain EditText under et_login0 where the field is a
   * ClearEditText.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.iv_login_top, "field 'ivLoginTop'");
    target.ivLoginTop = finder.castView(view, R.id.iv_login_top, "field 'ivLoginTop'");
    view = finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'");
    target.etLogin0 = finder.castView(view, R.id.et_login0, "field 'etLogin0'");
    view = finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'");
    target.etLogin1 = finder.castView(view, R.id.et_login1, "field 'etLogin1'");
    view = finder.findRequiredView(source, R.id.iv_imgcaptcha, "field 'ivCaptcha'");
    target.ivCaptcha = finder.castView(view, R.id.iv_imgcaptcha, "field 'ivCaptcha'");
    view = finder.findRequiredView(source, R.id.et_login2, "field 'etLogin2'");
    target.etLogin2 = finder.castView(view, R.id.et_login2, "field 'etLogin2'");
    view = finder.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha'");
    target.tvCaptcha = finder.castView(view, R.id.tv_captcha, "field 'tvCaptcha'");
    view = finder.findRequiredView(source, R.id.et_login3, "field 'etLogin3'");
    target.etLogin3 = finder.castView(view, R.id.et_login3, "field 'etLogin3'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
  }

  /**
   * Nulls exactly the fields that inject set, so a new field needs a line in both methods.
   */
  @Override public void reset(T target) {
    target.linearLayout = null;
    target.linearLayout1 = null;
    target.ivLoginTop = null;
    target.etLogin0 = null;
    target.etLogin1 = null;
    target.ivCaptcha = null;
    target.etLogin2 = null;
    target.tvCaptcha = null;
    target.etLogin3 = null;
    target.btnMain = null;
    target.tvToLogin = null;
  }
}
