/*
 * Builds the settings screen: a toolbar whose back arrow closes the host activity, app name and
 * version labels, and three setting rows. initStage wires each row. Logout asks for confirmation
 * in an action sheet, then signs out and moves to the login screen. Clear empties the deal store
 * and Glide's disk cache off the main thread. Feedback opens the feedback activity when one is
 * available. Bus events arrive through onEventMainThread and are handed to dealOnEvent.
 */
package com.quavinex.jjrzj.ui.actvt.portal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.alibaba.mobileim.FeedbackAPI;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.quavinex.jjrzj.ui.util.StoreUtils;

/**
 * 设置页
 */
public class ConfigFrag extends BaseFragV2 {

    @InjectView(R.id.item_clear)
    LSettingItem itemClear;
    @InjectView(R.id.item_feedback)
    LSettingItem itemFeedback;
    @InjectView(R.id.item_logout)
    LSettingItem itemLogout;
    @InjectView(R.id.tv_appname)
    TextView tvAppname;
    @InjectView(R.id.tv_appversion)
    TextView tvAppversion;


    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read here.
     */
    public static ConfigFrag newInstance() {
        Bundle args = new Bundle();
        ConfigFrag fragment = new ConfigFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initStage() {
        setupTbA(R.mipmap.arrow_left, "设置");
        // The back arrow is looked up in rootV, the inflated root held by the base class, and it
        // finishes the whole activity rather than popping this fragment.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));
        updateInfo();

        tvAppname.setText(R.string.app_name);
        // The label is the version name prefixed with V, so a version name of 1.4.2 shows as
        // V1.4.2.
        tvAppversion.setText("V" + AppUtil.getVersionName(DrawApp.get()));

        itemLogout.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // The previous sheet in the inherited mSheetDialog field is passed to
                // dismissActionSheetDialog before the field is replaced by a new sheet.
                DealUtils.dismissActionSheetDialog(mSheetDialog);
                mSheetDialog = new ActionSheetDialog(getActivity())
                        .builder()
                        .setTitle("退出后不删除任何历史数据，下次登录依然可以使用本账号")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                mSheetDialog.addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Signs out first, then opens the login screen with the killall extra set
                        // to true and finishes this activity, so back does not return to the
                        // settings page.
                        DrawApp.get().logout();
                        Intent intent = new Intent(getActivity(), LoginActvtV2.class);
                        intent.putExtra("killall", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).show();
            }
        });

        itemClear.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // Clearing runs on the image pool. Any Throwable from either step is logged and
                // swallowed, and the success toast appears only when both steps ran.
                ThreadUtils.runOnImagePool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StoreUtils.clearDealStore(getActivity());
                            Glide.get(getActivity()).clearDiskCache();
                            SMsg.showToast("清除缓存成功");
                        } catch (Throwable th) {
                            LogUtils.e(th);
                        }
                    }
                });

            }
        });


        itemFeedback.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // The feedback API may hand back no intent; the row then does nothing rather than
                // calling startActivity with null.
                Intent intent = FeedbackAPI.getFeedbackActivityIntent();
                if (intent != null)
                    startActivity(intent);
            }
        });
    }

    public void updateList() {
    }

    private void updateInfo() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_config;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
        }
    }

    @Override
    public void setToolbar() {

    }

    /**
     * Bus delivery entry point; events go to dealOnEvent from the base class.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }
}
