/*
 * Main screen that hosts the bottom-tab fragments, a locked side drawer showing the user's avatar
 * and name, and a title bar whose side icons change with the tab. initStage builds the tab list
 * and gives it to both a FragmentNavigator and the bottom navigation bar, then wires the click
 * handlers. Every tab switch, from a bar click or from setCurrentTab, runs setUpIcons first and
 * then the navigator. The course flag cached on the application object is checked again when some
 * user events arrive, and a change recreates the activity. Each resume consumes any push message
 * the application holds and opens its detail page.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.im.common.DensityUtils;
import com.sollatro.im.common.recylerviewc.LoadMoreRecyclerView;
import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.widget.round.RoundedImageView;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareListener;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.GlideUtils;
import com.sollatro.lszs.teacher.ui.cc.UmengUtil;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.login.YWLoginState;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.util.ChatUtil;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.data.entity.TabData;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.home.FragmentAdapterV1;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.quavinex.jjrzj.ui.util.StoreUtils;
import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationItem;
import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationView;
import com.luseen.luseenbottomnavigation.BottomNavigation.OnBottomNavigationItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainActvtV2 extends BaseActivityV1 implements LoadMoreRecyclerView.MyRecyclerListener, ShareListener {
    /**
     * 自动登录状态变化动作
     */
    public static final String AUTO_LOGIN_STATE_ACTION = "aaaaaaa";
    /**
     * These view fields are filled by MainActvtV2$$ViewInjector and cleared by its reset. They
     * stay package-private because the injector assigns them directly.
     */
    @InjectView(R.id.menu_main)
    RelativeLayout menuMain;
    @InjectView(R.id.drawer_main)
    DrawerLayout drawerMain;
    @InjectView(R.id.item_avatar)
    RoundedImageView itemAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rv_item)
    RecyclerView rvItem;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_set)
    TextView tvSet;
    @InjectView(R.id.ll_center)
    LinearLayout llCenter;
    @InjectView(R.id.rv_avatar)
    RoundedImageView rvAvatar;
    @InjectView(R.id.tb_main)
    RelativeLayout tbMain;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * This view is not injected; initTab looks it up with findViewById and adds one item per tab.
     */
    private BottomNavigationView bottomNavigatorView;


    /**
     * initStage replaces this with TabConfig.getTabs(). The same list feeds the fragment adapter
     * and the bottom bar, so index i means the same tab in both. The icon click handlers read the
     * key at the navigator's current index.
     */
    private List<TabData> tabDataList = new ArrayList<>();
    private static final int DEFAULT_POSITION = 0;
    /**
     * Null until initStage creates it, which is why getCurrentTabIndex and setCurrentTab check it
     * before use.
     */
    private FragmentNavigator mNavigator;


    /**
     * Reads the int extra "state" with -1 as the default, so a broadcast without that extra is
     * logged but not passed on.
     */
    private BroadcastReceiver mAutoLoginStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int loginState = intent.getIntExtra("state", -1);

            LogUtils.e("mAutoLoginStateReceiver, loginState = " + loginState);

            if (loginState != -1) {
                handleAutoLoginState(loginState);
            }
        }
    };

    /**
     * Registers for AUTO_LOGIN_STATE_ACTION with the LocalBroadcastManager of YWChannel's
     * application. myUnregisterReceiver removes the same receiver from that same manager instance,
     * so the two calls must be made as a pair.
     */
    private void myRegisterReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(AUTO_LOGIN_STATE_ACTION);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(YWChannel.getApplication());
        localBroadcastManager.registerReceiver(mAutoLoginStateReceiver, intentFilter);
    }

    /**
     * Compares the state with the logining and success values of YWLoginState; any other value
     * falls to the last branch.
     */
    private void handleAutoLoginState(int state) {
        LogUtils.e("current state" + state);
        if (state == YWLoginState.logining.getValue()) {  //目前正在自动登录
        } else if (state == YWLoginState.success.getValue()) {  //auto login success!
        } else {  //登录失败或者未登录

        }

    }


    private void myUnregisterReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(YWChannel.getApplication());
        localBroadcastManager.unregisterReceiver(mAutoLoginStateReceiver);
    }


    /**
     * Order matters here. showTab is cached before the tabs are read. The navigator must exist
     * before initTab and setCurrentTab read its current position. The injected views must already
     * be bound, because the drawer setup and the click wiring use them.
     */
    @Override
    protected void initStage() {
        StoreUtils.clearDealStore(this);
        // dealEvent later compares this cached value with the stored config to decide whether to
        // recreate the activity.
        DrawApp.get().showTab = SpOnlineConfig.isCourseShow();
        ChatUtil.loginIm(DrawApp.get());
        tabDataList = TabConfig.getTabs();
        mNavigator = new FragmentNavigator(getSupportFragmentManager(),
                new FragmentAdapterV1(tabDataList), R.id.container);
        mNavigator.setDefaultPosition(DEFAULT_POSITION);
        // Passing null gives the navigator no saved state, so the Bundle written in
        // onSaveInstanceState is not handed back at this point.
        mNavigator.onCreate(null);
        initTab(tabDataList);
        setCurrentTab(mNavigator.getCurrentPosition());
        UmengUtil.startPushRegistration(this);
        if (getIntent().getBooleanExtra("need_get_user", false)) {


        }
        PageCenter.getUser();
        // The cast needs menuMain's layout params to be DrawerLayout's, as they are for a direct
        // drawer child. The width becomes 80% of the screen: a 1080 px wide screen gives
        // (int)(1080 * 0.8f) = 864 px.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) menuMain.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        menuMain.setLayoutParams(layoutParams);
        drawerMain.setEnabled(false);

        if ("10000000000".equalsIgnoreCase(DrawApp.get().getCurrentUser().mobile)) {
        }
        // With the drawer locked closed, the user cannot swipe it open. The only way shown to open
        // it is the openDrawer call in the title click handler below.
        drawerMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerMain.openDrawer(Gravity.LEFT);
            }
        }, tvMid);

        updateUserinfo();

        // The right icon acts only while it is visible and the current tab's key is shop, and then
        // it opens the chat conversation. setUpIcons decides when it is visible.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivRight.getVisibility() == View.VISIBLE) {
                    int index = getCurrentTabIndex();
                    if ("shop".equalsIgnoreCase(ArrayUtils.getSafely(tabDataList, index).key)) {
                        ChatUtil.openConversation(MainActvtV2.this);
                    }
                }
            }
        }, ivRight);

        // Uses the same check as the right icon. On the shop tab it opens page code -12007, which
        // is the code SimpleActvt maps to SearchFrag.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivLeft.getVisibility() == View.VISIBLE) {
                    int index = getCurrentTabIndex();
                    if ("shop".equalsIgnoreCase(ArrayUtils.getSafely(tabDataList, index).key)) {
                        RouteUtil.openPage(MainActvtV2.this, -12007);
                    }
                }
            }
        }, ivLeft);
        // Toolbar clicks only log. Tabs 0 to 2 log a second line, and other indexes do nothing
        // more.
        BindHelper.bindSingleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("test-tab%s", "1");
                switch (getCurrentTabIndex()) {
                    case 0:
                    case 1:
                    case 2:
                        LogUtils.e("test-tab%s", "2");
                        break;
                    default:

                        break;
                }


            }
        }, tbMain);
    }


    /**
     * Adds one bottom item per TabData in list order, so the bar index and the navigator index
     * line up. The navigator's current position is selected only after all items have been added.
     */
    private void initTab(List<TabData> datas) {
        bottomNavigatorView = (BottomNavigationView) findViewById(R.id.bnavi_main);

        //setup bottom tabs
        int len = RvHelper.size(datas);
        for (int i = 0; i < len; i++) {
            TabData item = datas.get(i);
            BottomNavigationItem navItem = new BottomNavigationItem(item.name, 0, item.res_normal);
            navItem.setActiveIcon(item.res_active);
            bottomNavigatorView.addTab(navItem);
        }

        bottomNavigatorView.selectTab(mNavigator.getCurrentPosition());
        // Labels are 12 sp when inactive and 13 sp when active, converted to pixels for the
        // current screen density.
        bottomNavigatorView.setTextInactiveSize(DensityUtils.sp2px(this, 12f));
        bottomNavigatorView.setTextActiveSize(DensityUtils.sp2px(this, 13f));
        bottomNavigatorView.isWithText(true);
        bottomNavigatorView.isColoredBackground(true);
        bottomNavigatorView.setItemActiveColorWithoutColoredBackground(ResUtils.getColor(android.R.color.white, this));

        // A bar click goes through setCurrentTab with force false, so the title and icons update
        // before the fragment switches.
        bottomNavigatorView.setOnBottomNavigationItemClickListener(new OnBottomNavigationItemClickListener() {
            @Override
            public void onNavigationItemClick(int index) {
                setCurrentTab(index, false);

            }
        });
    }


    /**
     * Sets the title and side icons for a tab index from TabConfig.getTab. For the shop key, the
     * left icon is shown. The right icon is set and shown only when UserUtils.hasCustomerService()
     * is true; otherwise this branch leaves its visibility as it was. Other keys hide both icons.
     * An index with no TabData leaves the icons as they are and shows a fixed fallback title.
     */
    private void setUpIcons(int index) {
        TabData tabData = TabConfig.getTab(index);
        if (tabData != null) {
            tvMid.setText(tabData.title);
            if ("shop".equalsIgnoreCase(tabData.key)) {
                if (UserUtils.hasCustomerService()) {
                    ivRight.setImageResource(R.mipmap.cs_msg);
                    ivRight.setVisibility(View.VISIBLE);
                }
                ivLeft.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
                ivLeft.setVisibility(View.GONE);
            }

        } else {
            tvMid.setText("示例社区");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Codes -13008 and -13004 re-read the course flag. The cache is updated and the activity
     * recreated only when the flag differs from the cached showTab. Example: the cache holds false
     * and the config now reads true, so showTab becomes true and the activity is recreated once. A
     * later event still reading true finds the two equal and does nothing, so recreate does not
     * repeat.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.code) {
            case -13008:
            case -13004:
                LogUtils.e("USER_GET");
                boolean courseShow = SpOnlineConfig.isCourseShow();
                if (courseShow != DrawApp.get().showTab) {
                    DrawApp.get().showTab = courseShow;
                    LogUtils.e("USER_GET NO EQU");
                    recreate();
                } else {
                    LogUtils.e("USER_GET EQU");
                }
                break;
        }
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvt_mainv2;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navigator's state along with the activity's. Note that initStage passes null
        // to the navigator's onCreate, not this Bundle.
        mNavigator.onSaveInstanceState(outState);
    }

    /**
     * Returns 0 before initStage has created the navigator, so callers always get an index they
     * can use.
     */
    public int getCurrentTabIndex() {
        return mNavigator != null ? mNavigator.getCurrentPosition() : 0;
    }


    public void setCurrentTab(int index) {
        setCurrentTab(index, false);

    }

    /**
     * The icons and title are updated even when the navigator is still null. force is passed to
     * showFragment unchanged.
     */
    public void setCurrentTab(int index, boolean force) {
        setUpIcons(index);
        if (mNavigator != null) {
            mNavigator.showFragment(index, force);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back moves the whole task to the background instead of finishing, so the back key does not
     * destroy this screen.
     */
    @Override
    public void onBackPressed() {
        this.moveTaskToBack(true);
    }

    /**
     * Push messages are checked on every resume, so one stored while the app was away is handled
     * when this screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        dealPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("test-push-onnewintent");
    }

    /**
     * Takes the pending push message from the application object and clears it before opening any
     * page, so it is handled only once even when this activity resumes again later. The type is
     * matched, ignoring case, against three names; a message of any other type is still cleared
     * and dropped. For event_detail, a non-empty url is used; otherwise a link is built from objid
     * converted to long.
     */
    public void dealPush() {
        LogUtils.e(DrawApp.get().pushMsg);
        if (DrawApp.get().pushMsg != null) {
            PushMsg msg = DrawApp.get().pushMsg;
            DrawApp.get().pushMsg = null;
            if ("headline_detail".equalsIgnoreCase(msg.type)) {
                RouteUtil.openHeadlineDetailById(this, NumUtils.toLong(msg.objid));
            } else if ("shopitem_detail".equalsIgnoreCase(msg.type)) {
                RouteUtil.openShopItemDetailById(this, NumUtils.toLong(msg.objid));
            } else if ("event_detail".equalsIgnoreCase(msg.type)) {
                //处理活动
                RouteUtil.openLink(this, !TextUtils.isEmpty(msg.url) ? msg.url : LinkUtil.openEventDetailUrl(NumUtils.toLong(msg.objid)), "活动详情");
            }
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Loads the current user's avatar into both avatar views and shows the nickname. It is called
     * only from initStage, so later profile changes do not show until it runs again.
     */
    private void updateUserinfo() {
        GlideUtils.loadUrl(DrawApp.get().getCurrentUser().getAvatar(), itemAvatar, this);
        GlideUtils.loadUrl(DrawApp.get().getCurrentUser().getAvatar(), rvAvatar, this);
        tvName.setText(DrawApp.get().getCurrentUser().getNickname());
    }


}
