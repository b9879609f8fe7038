/*
 * Binds RegActvt's view fields to views in its layout for ButterKnife. inject looks up each of the
 * eleven IDs in the source, casts the view to the field's declared type and stores it on the
 * target. reset later sets the same eleven fields back to null. The two methods must stay in step:
 * a field added to only one of them is either never bound or never released.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.view.View;

import com.quavinex.jjrzj.R;

public class RegActvt$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.sign.RegActvt> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the ID is absent from the
        // layout, so every one of these views is mandatory. castView then converts the view to the
        // field type; for example, the view with ID linearLayout becomes a Guideline.
        target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'"), R.id.linearLayout1, "field 'linearLayout1'");
        target.ivLoginTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_login_top, "field 'ivLoginTop'"), R.id.iv_login_top, "field 'ivLoginTop'");
        target.etLogin0 = finder.castView((View) finder.findRequiredView(source, R.id.et_login0, "field 'etLogin0'"), R.id.et_login0, "field 'etLogin0'");
        target.etLogin1 = finder.castView((View) finder.findRequiredView(source, R.id.et_login1, "field 'etLogin1'"), R.id.et_login1, "field 'etLogin1'");
        target.ivCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.iv_imgcaptcha, "field 'ivCaptcha'"), R.id.iv_imgcaptcha, "field 'ivCaptcha'");
        target.etLogin2 = finder.castView((View) finder.findRequiredView(source, R.id.et_login2, "field 'etLogin2'"), R.id.et_login2, "field 'etLogin2'");
        target.tvCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha'"), R.id.tv_captcha, "field 'tvCaptcha'");
        target.etLogin3 = finder.castView((View) finder.findRequiredView(source, R.id.et_login3, "field 'etLogin3'"), R.id.et_login3, "field 'etLogin3'");
        target.btnMain = finder.castView((View) finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
        target.tvToLogin = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'"), R.id.tv_to_login, "field 'tvToLogin'");
    }

    @Override
    public void reset(T target) {
        // Clearing the references drops the target's hold on the views, so any use of these fields
        // before another inject sees null.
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
