/*
 * Builds a nickname editing screen with one text row and a save button. initStage prefills the row
 * with the current user's name when one exists, puts the cursor at the end and opens the keyboard
 * on it. Tapping save rejects an empty nickname with a toast; otherwise it shows progress and
 * sends the text through OpenCenter.editName. The reply comes back as a MainEvent, which
 * onEventMainThread hands to dealOnEvent. dealEvent finishes the activity when its result code
 * reports success and shows the server's message when it does not.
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
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.paypwd.LinePaypwdHolder;
import com.rafakob.drawme.DrawMeTextView;

public class NicknameEditFrag extends BaseFragV2 {
    @InjectView(R.id.line_nickname)
    LinearLayout lineNickname;
    @InjectView(R.id.btn_main)
    DrawMeTextView btnMain;

    @Override
    public int getLayoutId() {
        return R.layout.frag_nickname_edit;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void initStage() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupTbA(R.mipmap.arrow_left, "编辑昵称");
        ImageView ivLeft = ButterKnife.findById(rootV, R.id.iv_left);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ivLeft);

        final LinePaypwdHolder nicknameHolder = new LinePaypwdHolder(lineNickname);
        nicknameHolder.render("昵称", "", LinePaypwdHolder.MODE_NONE, "");

        // With no current user the field stays empty and the keyboard is not opened automatically.
        User user = DrawApp.get().getCurrentUser();
        if (user != null) {
            nicknameHolder.etInputValue.setText(user.name);
            // Moving the cursor to the end means typing extends the existing name instead of
            // starting before its first character.
            SoftUtils.moveCursorToEnd(nicknameHolder.etInputValue);
            nicknameHolder.etInputValue.requestFocus();
            // Focus is requested first, so the keyboard opens for this field.
            SoftUtils.showSoftInput(nicknameHolder.etInputValue, getActivity());
        }

        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String nickname = nicknameHolder.getString();
                // TextUtils.isEmpty is true only for null or length zero, so a nickname made of
                // spaces passes, and an unchanged name is sent as well.
                if (TextUtils.isEmpty(nickname)) {
                    SMsg.showToast("昵称不能为空");
                    return;
                }
                showPro(true);
                OpenCenter.editName(nickname);
            }
        }, btnMain);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard that initStage may have opened, whatever way the view is torn down.
        SoftUtils.hideSoftInputFromActivity(getActivity());
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            // result of the nickname edit
            case -13005:
                if (event.isSuccess()) {
                    getActivity().finish();
                    SoftUtils.hideSoftInputFromActivity(getActivity());
                    SMsg.showToast("编辑成功");
                } else {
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
