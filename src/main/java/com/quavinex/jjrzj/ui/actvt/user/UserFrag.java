/*
 * Shows the current user's profile screen: avatar, name, balance and income, read from DrawApp's
 * current user, above a four-column grid of nine portal entries that each open a page by code.
 * Pull-to-refresh calls PageCenter.getUser, and the MainEvent with code -13004 that dealEvent
 * receives stops the refresh indicators and repaints the profile views. Tapping the avatar opens
 * the Matisse picker with request 1004. onActivityResult then compresses the chosen image,
 * previews it, uploads it on the image pool and sends OpenCenter.editAvatar tagged with this
 * class's simple name. A -13006 event carrying that tag shows the outcome, while one with any
 * other tag reloads the user.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.utils.FileUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.entity.OfficePageInfo;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.base.BaseFragV2;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.OssUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.GoogleCircleProgressView;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.ui.widget.recycler.NoScrollGridLayoutManager;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class UserFrag extends BaseFragV2{
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.googleProgress_header)
    GoogleCircleProgressView googleProgressHeader;
    @InjectView(R.id.googleProgress_footer)
    GoogleCircleProgressView googleProgressFooter;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    @InjectView(R.id.guideline2)
    Guideline guideline2;
    @InjectView(R.id.iv_bg)
    ImageView ivBg;
    @InjectView(R.id.fl_info_bg)
    FrameLayout flInfoBg;
    @InjectView(R.id.civ_avatar)
    RoundedImageView civAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;
    @InjectView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.rv_portal)
    RecyclerView rvMain;

    /**
     * Public mutable state; the later fields mUri and mSelected are likewise public and are
     * written by the avatar flow.
     */
    public OfficePageInfo mOfficePageInfo = null;

    private int mPage = 1;
    /**
     * Raw list of PortalItem objects, rebuilt from scratch on each updateList call.
     */
    private List mDatas = new ArrayList();
    private long mHeadlineId = 0;
    private PortalAdapter mAdapter=null;

    public static UserFrag newInstance() {

        Bundle args = new Bundle();

        UserFrag fragment = new UserFrag();
        fragment.setArguments(args);
        return fragment;
    }

    public Uri mUri;
    public List<Uri> mSelected;

    @Override
    public void initStage() {
        ivBg.setFocusable(true);
        ivBg.setFocusableInTouchMode(true);
        ivBg.requestFocus();

        // Only pull-to-refresh is enabled: the grid is a fixed set of entries, so there is nothing
        // further to load.
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(false);

        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refreshed profile is painted by the -13004 branch of dealEvent, not here.
                PageCenter.getUser();
                autoCloseLoad(stlMain);
            }
        });

        // The balance value, its title and the info frame all open page -11007, so a tap anywhere
        // on that block leads to the same page.
        BindHelper.bindSingleClickAll(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteUtil.openPage(getActivity(),-11007);
            }
        }, tvBalance, tvBalanceTitle,flInfoBg);
        BindHelper.bindSingleClickAll(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, tvIncome, tvIncomeTitle);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so that a pick returning no images leaves mUri null and
                // onActivityResult shows the failure toast, instead of reusing a URI from an
                // earlier pick.
                mUri=null;
                // The picker allows one JPEG or PNG, or a camera capture written through the given
                // file provider authority; its result comes back to onActivityResult under request
                // code 1004.
                Matisse.from(UserFrag.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(false)
                        .maxSelectable(1)
                        .thumbnailScale(0.85f)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.quavinex.jjrzj.fileprovider"))
                        .imageEngine(new GlideEngine())
                        .forResult(1004);
            }
        }, civAvatar);

        // Profile first, then the grid; both read only local data, so neither waits on the
        // network.
        updateInfo();

        updateList();
    }

    public void updateList(){
        // A new list and a new adapter on each call, so calling it again replaces the grid rather
        // than appending nine more entries.
        mDatas = new ArrayList();
        mDatas.add(new PortalItem(R.mipmap.my_info,"我的资料"));
        mDatas.add(new PortalItem(R.mipmap.my_ntc,"消息"));
        mDatas.add(new PortalItem(R.mipmap.my_address,"收货地址"));
        mDatas.add(new PortalItem(R.mipmap.my_order,"特卖订单"));
        mDatas.add(new PortalItem(R.mipmap.my_finance,"理财订单"));
        mDatas.add(new PortalItem(R.mipmap.my_collect,"收藏"));
        mDatas.add(new PortalItem(R.mipmap.my_course,"我的课程"));
        mDatas.add(new PortalItem(R.mipmap.my_cart,"购物车"));
        mDatas.add(new PortalItem(R.mipmap.my_config,"设置"));

        mAdapter = new PortalAdapter();
        mAdapter.itemClick = new ItemClick() {
            @Override
            public void onItemClick(Object data) {
                openPortalItem((PortalItem)data);
            }

            // Each entry opens the page given by its own pageCode, through the same
            // RouteUtil.openPage used by the balance block.
            public void openPortalItem(PortalItem data){
                RouteUtil.openPage(getActivity(),data.pageCode);
            }
        };
        mAdapter.setDatas(mDatas);

        // Four columns, so the nine entries form three rows: 4, 4 and 1.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(getActivity(), 4);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(mAdapter);
    }

    private void updateInfo() {
        // If no user is signed in, the views keep whatever they showed before.
        User user = DrawApp.get().getCurrentUser();
        if(user!=null){
            GlideUtils.loadUrl(user.avatar,civAvatar,getActivity());
            tvName.setText(user.name);
            // Both branches format the value the same way, so zero and negative amounts are shown
            // through FormatHelper.formatCents as well.
            if(user.balance>0) {
                tvBalance.setText(FormatHelper.formatCents(user.balance));
            }else{
                tvBalance.setText(FormatHelper.formatCents(user.balance));
            }
            if(user.finance>0) {
                tvIncome.setText(FormatHelper.formatCents(user.finance));
            }else{
                tvIncome.setText(FormatHelper.formatCents(user.finance));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_user;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Codes not listed here are ignored.
        switch (event.code) {
            case -13004:
                // Both indicators are stopped whether the fetch succeeded or not, so a failed
                // refresh does not leave the spinner running.
                stlMain.setRefreshing(false);
                stlMain.setLoadingMore(false);
                if (event.isSuccess()) {
                    updateInfo();
                } else {
                    SMsg.showToast(event.message);
                }
                break;
            case -13005:
                // On success a -13005 event triggers a fresh user fetch, which comes back as
                // -13004 and repaints the profile.
                if (event.isSuccess()) {
                    PageCenter.getUser();
                }
                break;
            case -13006:
                // The tag tells apart an avatar edit sent by this fragment, which gets a toast,
                // from one sent elsewhere, which only reloads the user on success.
                if (!BusUtils.tagEquals(event, UserFrag.class.getSimpleName())) {
                    if (event.isSuccess()) {
                        PageCenter.getUser();
                    }
                } else {
                    if(event.isSuccess()){
                        SMsg.showToast("修改头像成功");
                    }else{
                        SMsg.showToast(event.message);
                    }
                }
                break;
        }
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    LogUtils.e("test-MatissemSelected: " + mSelected);
                    // Only the first URI is used; the picker was limited to one selection.
                    if(RvHelper.size(mSelected)>0){
                        mUri=mSelected.get(0);
                    }
                    if (mUri == null) {
                        SMsg.showToast("获取选择图片失败");
                        return;
                    }
                    LogUtils.e(mUri);
                    if (mUri.getScheme() != null && mUri.getScheme().startsWith("file")) {
                    }

                    LogUtils.e(FileUtils.getPath(mUri,getActivity()));
                    // The progress indicator goes up before compression and stays up until the
                    // upload finishes or a step fails.
                    showPro(true);
                    // The compressed thumbnail replaces the picked URI, so the preview and the
                    // upload both use the smaller image; null means compression failed.
                    mUri = BitmapUtils.compressToThumbnail(mUri);
                    if (mUri == null) {
                        showPro(false);
                        SMsg.showToast("压缩图片失败");
                        return;
                    }

                    // The preview appears before the upload starts, so the avatar shows the new
                    // image even if the upload later fails.
                    GlideUtils.loadUri(mUri,civAvatar,getActivity());
                    // The upload keeps its own Uri: a new tap on the avatar clears mUri.
                    final Uri uri = mUri;
                    ThreadUtils.runOnImagePool(new Runnable() {
                        @Override
                        public void run() {
                            // The file path is resolved from the compressed URI, and the same URI
                            // is passed again for the last two arguments.
                            final String url = OssUtils.uploadImageWithLogs(FileUtils.getPath(uri,getActivity()), getActivity(), uri, uri);
                            LogUtils.e(url);
                            // An empty URL means no avatar edit is sent, and the progress goes.
                            if (TextUtils.isEmpty(url)) {
                                showPro(false);
                                SMsg.showToast("上传失败");
                            }else{
                                // The progress stays up while the edit request is pending; its
                                // reply arrives as a -13006 event tagged with this class's name.
                                showPro(true);
                                OpenCenter.editAvatar(url,UserFrag.class.getSimpleName());
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
