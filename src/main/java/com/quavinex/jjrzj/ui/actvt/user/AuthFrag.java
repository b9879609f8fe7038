/*
 * Builds a real-name verification screen with a back button, two text-entry rows for name and ID
 * number, and a submit button. Tapping submit reads both rows, rejects an empty value with a
 * toast, and otherwise shows progress and hands both values to OpenCenter.submitAuth. The outcome
 * arrives later as a MainEvent: onEventMainThread passes it to dealOnEvent, and dealEvent reacts
 * to the submit result code. On success dealEvent finishes the hosting activity; on failure it
 * shows the event's message. The injected fields must already be set when initStage runs, because
 * it wraps them in holders.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.paypwd.LinePaypwdHolder;
import com.rafakob.drawme.DrawMeTextView;

public class AuthFrag extends BaseFragV2 {
    @InjectView(R.id.line_realname)
    LinearLayout lineRealname;
    @InjectView(R.id.line_idcardno)
    LinearLayout lineIdcardno;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    @Override
    public int getLayoutId() {
        return R.layout.frag_auth;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        // Resize mode lets the window shrink when the keyboard opens, so the rows and button are
        // laid out in the space left instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupTbA(R.mipmap.arrow_left, "实名认证");
        ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ivLeft);

        // The holders are final because the submit listener reads them at tap time; both rows
        // start empty with MODE_NONE.
        final LinePaypwdHolder nameHolder = new LinePaypwdHolder(lineRealname);
        nameHolder.render("姓名", "", LinePaypwdHolder.MODE_NONE, "");

        final LinePaypwdHolder idCardHolder = new LinePaypwdHolder(lineIdcardno);
        idCardHolder.render("身份证", "", LinePaypwdHolder.MODE_NONE, "");

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = nameHolder.getString();
                // The name is checked first, so when both fields are empty only the name toast
                // appears.
                if (TextUtils.isEmpty(name)) {
                    SMsg.showToast("姓名不能为空");
                    return;
                }
                final String idCardNo = idCardHolder.getString();
                if (TextUtils.isEmpty(idCardNo)) {
                    SMsg.showToast("身份证号不能为空");
                    return;
                }
                // Progress is shown only after both checks pass; the server's answer comes back
                // through dealEvent, not as a return value here.
                showPro(true);
                OpenCenter.submitAuth(name, idCardNo);
            }
        }, btnMain);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hiding the keyboard here covers every way of leaving the screen, including the back
        // arrow, which only finishes the activity.
        SoftUtils.hideSoftInputFromActivity(getActivity());
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // result of the real-name authentication submit
            case -13003:
                if (event.isSuccess()) {
                    getActivity().finish();
                    SoftUtils.hideSoftInputFromActivity(getActivity());
                    SMsg.showToast("提交成功");
                } else {
                    // On failure the screen stays open with the entered values, so the user can
                    // correct them and submit again.
                    SMsg.showToast(event.message);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }
}
