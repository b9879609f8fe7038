/*
 * Shows and edits the signed-in user's profile. initStage sets the toolbar and calls updateInfo,
 * which reads the current User from DrawApp, fills the avatar, nickname, pay-password,
 * verification, real-name and ID rows, and binds rows to their edit pages. Tapping the avatar
 * opens the Matisse picker with request code 1004. onActivityResult then compresses the chosen
 * image, previews it and uploads it on the image pool before asking OpenCenter to save the avatar
 * URL. Results come back as bus events: verification outcomes rerun updateInfo, and the avatar
 * outcome, matched by this class's tag, becomes a toast.
 */
package com.quavinex.jjrzj.ui.actvt.portal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.config.MyExtras;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class InfoFrag extends BaseFragV2 {

    /**
     * mUri holds the picked image and then the compressed thumbnail; it is reset to null each time
     * the avatar row is tapped.
     */
    public Uri mUri = null;//选择的图片
    /**
     * Uris returned by Matisse for the last pick; with maxSelectable(1) it holds at most one.
     */
    public List<Uri> mSelected;

    @InjectView(R.id.iv_lefticon)
    ImageView ivLefticon;
    @InjectView(R.id.tv_lefttext)
    TextView tvLefttext;
    @InjectView(R.id.item_avatar)
    RelativeLayout itemAvatar;
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.iv_righticon)
    ImageView ivRighticon;
    @InjectView(R.id.rightcheck)
    AppCompatCheckBox rightcheck;
    @InjectView(R.id.rightswitch)
    SwitchCompat rightswitch;
    @InjectView(R.id.rightlayout)
    FrameLayout rightlayout;
    @InjectView(R.id.underline)
    View underline;
    @InjectView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @InjectView(R.id.item_name)
    LSettingItem itemName;
    @InjectView(R.id.item_paypwd)
    LSettingItem itemPaypwd;
    @InjectView(R.id.item_auth)
    LSettingItem itemAuth;
    @InjectView(R.id.item_card)
    LSettingItem itemCard;
    @InjectView(R.id.item_realname)
    LSettingItem itemRealname;
    @InjectView(R.id.item_idcardno)
    LSettingItem itemIdcardno;


    public static InfoFrag newInstance() {
        Bundle args = new Bundle();
        InfoFrag fragment = new InfoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initStage() {
        setupTbA(R.mipmap.arrow_left, "我的资料");
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        }, ButterKnife.findById(rootV, R.id.iv_left));
        updateInfo();
    }

    public void updateList() {
    }

    /**
     * Does nothing when no user is signed in, leaving every row at its layout defaults. It runs
     * from initStage and again after successful -13005 and -13003 events, so the labels follow the
     * latest User held by DrawApp.
     */
    private void updateInfo() {
        final User user = DrawApp.get().getCurrentUser();
        if (user == null) {
            return;
        }

        GlideUtils.loadUrlLogoSized(user.avatar, civAvatar, getActivity());
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUri = null;
                // Single JPEG or PNG pick, with camera capture allowed through the app's
                // FileProvider authority. The result returns to onActivityResult under request
                // code 1004, which must stay in step with the case there.
                Matisse.from(InfoFrag.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(false)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.quavinex.jjrzj.fileprovider"))
                        .imageEngine(new GlideEngine())
                        .forResult(1004);
            }
        }, itemAvatar);
        itemName.setRightText(user.name);
        // The verification label is looked up in MyExtras.STATUS_LABELS using user.status as the
        // index.
        itemAuth.setRightText(ArrayUtils.getSafely(MyExtras.STATUS_LABELS, user.status));
        // Real name and ID number are shown only when UserUtils reports a normal status; otherwise
        // both rows are hidden.
        if (UserUtils.isStatusNormal()) {
            itemRealname.setVisibility(View.VISIBLE);
            itemIdcardno.setVisibility(View.VISIBLE);
            itemRealname.setRightText(user.realname);
            itemIdcardno.setRightText(user.idcardno);
        } else {
            itemRealname.setVisibility(View.GONE);
            itemIdcardno.setVisibility(View.GONE);
        }

        itemName.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                RouteUtil.openNicknameEditPage(getActivity());
            }
        });
        // Any positive haspaypwd counts as having a pay password: 1 shows 修改 (change), 0 shows 设置
        // (set).
        if (user.haspaypwd > 0) {
            itemPaypwd.setRightText("修改");
        } else {
            itemPaypwd.setRightText("设置");
        }
        itemPaypwd.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                RouteUtil.openPaypwdPageForUser(getActivity());
            }
        });
        itemAuth.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // Reads the User captured when updateInfo ran. Status 0 or 3 opens page -13003,
                // status 2 only shows a wait toast, and any other status does nothing.
                switch (user.status) {
                    case 0:
                    case 3:
                        RouteUtil.openPage(getActivity(), -13003);
                        break;
                    case 2:
                        SMsg.showToast("审核中，请耐心等待");
                        break;
                }
            }
        });

        itemCard.setOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                RouteUtil.openPage(getActivity(), -50003);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_info;
    }

    @Override
    public int getToolbarId() {
        return R.layout.tb_normal;
    }

    /**
     * Codes -13005 and -13003 rebuild the rows only on success; a failure leaves them as they
     * were.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -13005:
            case -13003:
                if (event.isSuccess()) {
                    updateInfo();
                }
                break;
            case -13006: {
                // The tag check limits the avatar toast to edits sent with InfoFrag's simple name,
                // which is the tag passed to editAvatar below; a failure shows the event's own
                // message.
                if (BusUtils.tagEquals(event, InfoFrag.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        SMsg.showToast("修改头像成功");
                    } else {
                        SMsg.showToast(event.message);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void setToolbar() {

    }

    /**
     * Bus events are handed to the base class's dealOnEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Only request code 1004 with RESULT_OK is handled; a cancelled pick leaves mUri at the
        // null set when the avatar was tapped.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + mSelected);
                    // The first Uri is taken only when the list size is above zero. Otherwise mUri
                    // keeps the null set on the tap, and the pick-failed toast ends the flow.
                    if (RvHelper.size(mSelected) > 0)
                        mUri = mSelected.get(0);
                    if (mUri == null) {
                        SMsg.showToast("获取选择图片失败");
                        return;
                    }
                    LogUtils.e(mUri);
                    if (mUri.getScheme() != null && mUri.getScheme().startsWith("file")) {
                    }
                    LogUtils.e(FileUtils.getPath(mUri, getActivity()));

                    // The progress indicator goes up before compression, so every early return
                    // after this point must hide it, as the compression-failure branch does.
                    showPro(true);

                    // mUri is replaced by the compressed thumbnail; the preview and the upload
                    // both use this Uri, not the original pick.
                    mUri = BitmapUtils.compressToThumbnail(mUri);
                    if (mUri == null) {
                        showPro(false);
                        SMsg.showToast("压缩图片失败");
                        return;
                    }
                    GlideUtils.loadUri(mUri, civAvatar, getActivity());

                    // The upload runs on the image pool with its own Uri, since a new tap on the
                    // avatar clears mUri. A null or empty URL hides the progress and shows
                    // "上传失败". Otherwise the avatar edit is sent with the tag that dealEvent
                    // checks for -13006.
                    final Uri uri = mUri;
                    ThreadUtils.runOnImagePool(new Runnable() {
                        @Override
                        public void run() {
                            String imgUrl = OssUtils.uploadImageWithLogs(FileUtils.getPath(uri, getActivity()), getActivity(), uri, uri);
                            LogUtils.e(imgUrl);
                            if (TextUtils.isEmpty(imgUrl)) {
                                showPro(false);
                                SMsg.showToast("上传失败");
                            } else {
                                showPro(true);
                                OpenCenter.editAvatar(imgUrl, InfoFrag.class.getSimpleName());
                            }
                        }
                    });
                }
                break;
        }
    }

}
