/*
 * Binds the login screen's ten view fields. inject looks up each layout id in the source through
 * the Finder and stores the cast view on the target, and reset clears the same ten fields. The two
 * methods must stay in step, so a field added to one needs a matching line in the other.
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

public class LoginActvtV2$$ViewInjector<T extends LoginActvtV2> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines finds the view, then
        // casts it to the type the target field declares.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description names the field in that error. A layout missing any of these ids stops
        // injection at that line.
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
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view = finder.findRequiredView(source, R.id.tv_to_reg, "field 'tvToReg'");
        target.tvToReg = finder.castView(view, R.id.tv_to_reg, "field 'tvToReg'");
        view = finder.findRequiredView(source, R.id.tv_to_pwd, "field 'tvToPwd'");
        target.tvToPwd = finder.castView(view, R.id.tv_to_pwd, "field 'tvToPwd'");
        view = finder.findRequiredView(source, R.id.tv_login_des, "field 'tvLoginDes'");
        target.tvLoginDes = finder.castView(view, R.id.tv_login_des, "field 'tvLoginDes'");
        view = finder.findRequiredView(source, R.id.tv_login_copyright, "field 'tvLoginCopyright'");
        target.tvLoginCopyright = finder.castView(view, R.id.tv_login_copyright, "field 'tvLoginCopyright'");
    }

    @Override
    public void reset(T target) {
        // Setting every field to null drops the target's references to the views of a torn-down
        // layout. After this the fields must not be read until inject runs again.
        target.linearLayout = null;
        target.linearLayout1 = null;
        target.ivLoginTop = null;
        target.etLogin0 = null;
        target.etLogin1 = null;
        target.btnMain = null;
        target.tvToReg = null;
        target.tvToPwd = null;
        target.tvLoginDes = null;
        target.tvLoginCopyright = null;
    }
}
