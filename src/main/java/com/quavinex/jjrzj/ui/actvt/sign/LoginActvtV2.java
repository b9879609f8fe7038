/*
 * Runs the phone-and-password login screen. initStage colours the agreement text, sets up the
 * keyboard actions so the last field's done key presses the main button, fills in the saved mobile
 * number and binds the click handlers. The main button checks both fields in order and, if they
 * pass, shows progress and hands a RegisterInfo to SignCenter.login. The result arrives as a
 * MainEvent: dealEvent hides the progress, then either shows the error message or opens the main
 * screen and closes this one.
 */
package com.quavinex.jjrzj.ui.actvt.sign;

import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.FormUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.ClearEditText;
import com.sollatro.lszs.teacher.data.center.SignCenter;
import com.sollatro.lszs.teacher.data.entity.RegisterInfo;
import com.sollatro.lszs.teacher.data.sp.SpAssist;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.ui.cc.WrapUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.rafakob.drawme.DrawMeTextView;

public class LoginActvtV2 extends BaseActivityV1 implements SignActvt {
    /**
     * Holds the credentials of the latest login attempt and is replaced on each submit that passes
     * the checks.
     */
    private RegisterInfo registerInfo;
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
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;
    @InjectView(R.id.tv_to_reg)
    TextView tvToReg;
    @InjectView(R.id.tv_to_pwd)
    TextView tvToPwd;
    @InjectView(R.id.tv_login_des)
    TextView tvLoginDes;
    @InjectView(R.id.tv_login_copyright)
    TextView tvLoginCopyright;

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_loginv3;
    }

    @Override
    protected void initStage() {
        String content = "登录或注册代表您同意示例应用的软件许可及用户协议";
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(WrapUtils.getColor(R.color.v2_main));
        // content must end with the coloured phrase, because the span runs from the index where
        // the phrase starts to content.length().
        spannableString.setSpan(foregroundColorSpan, content.indexOf("软件许可及用户协议"), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginDes.setText(spannableString);
        tvLoginCopyright.setText("Copyright(C) 2017 sample-company.example All rights reserved.");

        // Fields are handled in screen order. Each field but the last gets a NEXT action and the
        // last gets DONE, so with two fields etLogin0 gets NEXT and etLogin1 gets DONE.
        EditText[] editTexts = {etLogin0, etLogin1};
        int length = editTexts.length;
        for (int i = 0; i < length; i++) {
            EditText editText = editTexts[i];
            // Copy of the loop index for the listener, which can only capture effectively final
            // locals.
            final int finalI = i;
            if (i != length - 1) {
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editText.setImeActionLabel("NEXT", EditorInfo.IME_ACTION_NEXT);
            } else {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            }
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only DONE is consumed here, and returning false for NEXT leaves the default
                    // move to the next field. A DONE from any field but the last is swallowed
                    // without submitting.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (finalI == length - 1) {
                            btnMain.performClick();
                        }
                        return true;
                    }
                    return false;
                }
            });

        }

        // Fills in the stored mobile number and puts the cursor after it, so the user can edit it
        // or go straight on.
        etLogin0.setText(SpAssist.getAssistInfo().mobile);
        SoftUtils.moveCursorToEnd(etLogin0);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the input is checked and re-enabled on every
                // branch, so a failed check leaves it usable. The checks run in this order: mobile
                // empty, mobile format, password empty, password format. The first failure shows
                // its toast and focuses its field.
                v.setEnabled(false);
                String mobile = FormUtils.getText(etLogin0);
                String pwd = FormUtils.getText(etLogin1);
                if (TextUtils.isEmpty(mobile)) {
                    SMsg.showToast(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidMobile(mobile)) {
                    SMsg.showToast(getString(R.string.login_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (TextUtils.isEmpty(pwd)) {
                    SMsg.showToast(getString(R.string.login_pwd_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                } else if (ValiUtils.isInvalidPwd(pwd)) {
                    SMsg.showToast(getString(R.string.login_pwd_unformat));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                } else {
                    // Progress stays up until dealEvent receives the login result.
                    showPro(true);
                    registerInfo = new RegisterInfo();
                    registerInfo.setMobile(mobile);
                    registerInfo.setPwd(pwd);
                    SignCenter.login(registerInfo, 1);
                    v.setEnabled(true);
                }

            }
        }, btnMain);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top image only hides the keyboard.
                SoftUtils.hideSoftInputFromActivity(LoginActvtV2.this);
            }
        }, ivLoginTop);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActvtV2.this, RegActvt.class));
            }
        }, tvToReg);

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActvtV2.this, FpwdActvt.class));
            }
        }, tvToPwd);

    }


    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);

    }

    @Override
    public void dealEvent(MainEvent event) {
        // Only code 31001 is handled; any other code does nothing here.
        switch (event.code) {
            // login result
            case 31001:
                showPro(false);
                if (event.isSuccess()) {
                    dealLoginSuccess();
                } else {
                    SMsg.showToast(event.getMessage());
                }
                break;
        }
    }

    //处理登录结果
    private void dealLoginSuccess() {
        // The main screen is started before finish(), so this activity leaves the back stack and
        // Back does not return to the login screen.
        startActivity(new Intent(this, MainActvtV2.class));
        SoftUtils.hideSoftInputFromActivity(this);
        finish();
    }
}
