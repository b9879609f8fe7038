/*
 * Binds six views from the payment-password layout into PaypwdAddFrag's fields and later clears
 * them. inject finds each required view by resource id in source, casts it to the field's type and
 * assigns it. reset nulls the same six fields, so the fragment keeps no references to a discarded
 * view hierarchy.
 */
package com.quavinex.jjrzj.ui.actvt.paypwd;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;
import com.rafakob.drawme.DrawMeTextView;

// Generated code from Butter Knife. Do not modify!
public class PaypwdAddFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.paypwd.PaypwdAddFrag> implements butterknife.ButterKnife.Injector<T>{


  /**
   * findRequiredView fails with the given field description when an id is missing, and castView
   * fails when the view is not of the declared field type, so a changed layout surfaces here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.line_imgcaptcha, "field 'lineImgcaptcha'");
    target.lineImgcaptcha = (LinearLayout) finder.castView(view, R.id.line_imgcaptcha, "field 'lineImgcaptcha'");
    view = finder.findRequiredView(source, R.id.line_captcha, "field 'lineCaptcha'");
    target.lineCaptcha = (LinearLayout) finder.castView(view, R.id.line_captcha, "field 'lineCaptcha'");
    view = finder.findRequiredView(source, R.id.line_oldpwd, "field 'lineOldpwd'");
    target.lineOldpwd = (LinearLayout) finder.castView(view, R.id.line_oldpwd, "field 'lineOldpwd'");
    view = finder.findRequiredView(source, R.id.line_newpwd, "field 'lineNewpwd'");
    target.lineNewpwd = (LinearLayout) finder.castView(view, R.id.line_newpwd, "field 'lineNewpwd'");
    view = finder.findRequiredView(source, R.id.line_newpwd_confirm, "field 'lineNewpwdConfirm'");
    target.lineNewpwdConfirm = (LinearLayout) finder.castView(view, R.id.line_newpwd_confirm, "field 'lineNewpwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = (DrawMeTextView) finder.castView(view, R.id.btn_main, "field 'btnMain'");
  }

  /**
   * Each field assigned in inject is cleared here; a field added to one method needs its matching
   * line in the other.
   */
  @Override public void reset(T target) {

    target.lineImgcaptcha = null;
    target.lineCaptcha = null;
    target.lineOldpwd = null;
    target.lineNewpwd = null;
    target.lineNewpwdConfirm = null;
    target.btnMain = null;
  }
}
