/*
 * Hosts one web page in an X5 WebView, with a toolbar of back, close, title and share controls.
 * initStage reads a serialized page config from the intent, sets up the window, the chrome and
 * page clients, a JavaScript bridge and the share button, and then loads the URL. Page callbacks
 * drive the progress bar, a title cache keyed by URL and the close button. Links that the router
 * marks as native leave the WebView. Sharing either opens the share panel at once, or first loads
 * the share icon on an image pool thread and posts a bus event whose tag dealEvent matches before
 * opening the panel.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareContent;
import com.sollatro.lszs.teacher.helper.umeng.ShareListener;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.BitmapUtils;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.kennyc.view.MultiStateView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * description:打开网页
 */
public class WebActvt extends BaseActivityV1 implements ShareListener {

    /**
     * Page settings read from the intent extra "web_config" in initStage. The value is null when
     * that extra is absent, and then nothing is loaded.
     */
    protected WebConfig mWebConfig;

    @Optional
    @InjectView(R.id.iv_left)
    ImageView ivLeft;

    @Optional
    @InjectView(R.id.tv_mid)
    public TextView tvMid;

    @Optional
    @InjectView(R.id.iv_right)
    public ImageView ivRight;

    @Optional
    @InjectView(R.id.tv_right)
    TextView tvRight;

    /**
     * A WebView from the X5 library. The chrome client, the web client and the JavaScript bridge
     * below are all attached to it.
     */
    @InjectView(R.id.wv_main)
    WebView wvMain;

    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @InjectView(R.id.pro_main)
    ProgressBar proMain;

    @InjectView(R.id.tv_close)
    TextView tvClose;

    /**
     * Maps a page URL to the title last reported for it, so onPageFinished can look the title up
     * again when a page finishes.
     */
    private HashMap<String, String> titleMap = new HashMap<>();

    private boolean enableProgress = true;

    public String mTitle; // 标题
    private String mUrl; // 地址

    @InjectView(R.id.fl_action_holder)
    @Optional
    FrameLayout flActionHolder;
    private boolean mChanged = false;

    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;


    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_web);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_web;
    }

    /**
     * Steps back through the page history when there is any; otherwise it closes the screen. The
     * view is disabled only for the length of this call.
     */
    @OnClick(R.id.iv_left)
    public void goBack(View view) {
        view.setEnabled(false);
        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {

            finish();
        }
        view.setEnabled(true);
    }


    /**
     * 点击关闭按钮
     * @param view
     */
    @OnClick(R.id.tv_close)
    public void closePage(View view) {
        // The button is never re-enabled, because the activity is finishing.
        view.setEnabled(false);
        finish();
    }

    //成员变量区
    private Bitmap bitmap = null;
    /**
     * Time at which the first URL load started, zero until then. shouldOverrideUrlLoading uses it
     * to decide whether a native route should also close this screen.
     */
    private long mStart = 0;

    /**
     * Setup hook overriding the base activity. It dereferences wvMain, proMain and the toolbar
     * views, so the views must already be bound. The clients and the bridge are attached before
     * loadUrl, so the first page already gets its callbacks and the bridge.
     */
    @Override
    protected void initStage() {
        // Keeps the keyboard hidden on entry and resizes the layout when the keyboard opens, so
        // inputs on the page stay in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setHideVirtualKey(getWindow());
        // The navigation bar can come back on its own. Re-applying the flags on every visibility
        // change hides it again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                SLog.log("test-video", i, getWindow().getDecorView().getSystemUiVisibility());
                LogUtils.e(getWindow().getDecorView().getSystemUiVisibility());
                setHideVirtualKey(getWindow());
            }
        });
        // X5 视频播放参数
        Bundle data = new Bundle();
        data.putBoolean("standardFullScreen", false);
        data.putBoolean("supportLiteWnd", false);
        data.putInt("DefaultVideoScreen", 2);
        // Without the X5 core the WebView runs on the system kernel and has no X5 extension.
        if (wvMain.getX5WebViewExtension() != null) {
            wvMain.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        // The chrome client handles the progress bar and full-screen video. customView and
        // customViewCallback hold the view currently shown full screen, and both are null when
        // none is shown.
        wvMain.setWebChromeClient(new SimpleChromeClient(proMain) {

            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View customView = null;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The instanceof test only guards against null here, because proMain is already
                // declared as a ProgressBar.
                if (proMain != null && proMain instanceof ProgressBar) {
                    try {
                        LogUtils.e(newProgress+String.valueOf(swipeTarget.getViewState()==MultiStateView.VIEW_STATE_CONTENT));
                        // A value of 100 means the page is loaded: the bar hides and the refresh
                        // spinner stops. Any smaller value shows the bar again if it was hidden
                        // and moves it; for example, 40 sets the bar to 40.
                        if (newProgress == 100) {
                            proMain.setVisibility(View.GONE);
                            onLoadComplete();
                        } else {
                            if (proMain.getVisibility() == View.GONE) {
                                proMain.setVisibility(View.VISIBLE);
                            }
                            proMain.setProgress(newProgress);
                        }

                    } catch (NullPointerException nPE) {
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onLoadComplete() {

                LogUtils.e("page loaded");
                stlMain.setRefreshing(false);
            }

            // The title is cached for the current URL even when it is not displayed. The toolbar
            // text changes only while hasTitle is false, so a title that came from the config is
            // kept.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LogUtils.e("onreceive title");
                super.onReceivedTitle(view, title);
                try {
                    titleMap.put(view.getUrl(), title);
                    if (title != null && !hasTitle) {
                        tvMid.setText(title);
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }

            }

            // Enters full screen for a video: the container turns black, the screen goes
            // landscape, the status bar is hidden and the WebView is hidden. If a custom view is
            // already shown, the new one is refused through its callback rather than stacked on
            // top.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                LogUtils.e("test-videoshowCustomView");
                FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
                flContainer.setBackgroundColor(ResUtils.getColor(R.color.v2_black, WebActvt.this));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullscreenFlags();
                wvMain.setVisibility(View.INVISIBLE);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                flContainer.addView(view);
                customView = view;
                customViewCallback = callback;
                flContainer.setVisibility(View.VISIBLE);
            }

            // This variant, which also takes a requested orientation, defers to the base client
            // and only adds a log line.
            @Override
            public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
                LogUtils.e("test-videoshowCustomViewnew");
            }

            // Undoes onShowCustomView: back to portrait, window flags restored, the video view
            // removed, then the WebView shown again. It returns early when no custom view is
            // shown, so extra calls do nothing.
            @Override
            public void onHideCustomView() {
                LogUtils.e("test-videohideCustomView");
                if (customView == null) {
                    return;
                }
                FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
                flContainer.setBackgroundColor(ResUtils.getColor(R.color.v2_black, WebActvt.this));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                restoreWindowLayout();

                customView.setVisibility(View.GONE);

                flContainer.removeView(customView);
                customView = null;

                flContainer.setVisibility(View.GONE);

                wvMain.setVisibility(View.VISIBLE);

                wvMain.getSettings().setBuiltInZoomControls(true);
            }

            private void setFullscreenFlags() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Clears the full-screen flag through the window attributes and drops no-limits
            // layout. It then gives the toolbar full width and the height from tb_height.
            private void restoreWindowLayout() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                Toolbar toolbar = ButterKnife.findById(WebActvt.this, R.id.id_tool_bar);
                LogUtils.e(toolbar.getLayoutParams().width);
                toolbar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.getDimenPx(R.dimen.tb_height, WebActvt.this)));
                LogUtils.e(toolbar.getLayoutParams().width);

            }
        });

        // The web client decides which links stay in the WebView and keeps the close button and
        // the title in step with the page history.
        wvMain.setWebViewClient(new SimpleWebClient() {

            // Returning true stops the WebView from loading the URL. Links the router marks as
            // native are opened by the router instead. If that happens before the first load
            // started, or within one second of it, this screen also finishes. For example, with
            // mStart at 10000 and a redirect at 10500, 10500 is less than 11000, so the screen
            // finishes. Any other URL loads in the WebView, and the held share bitmap, the action
            // holder and the share button are dropped for the new page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean result = true;
                if (RouteUtil.parseLink(url).isNative) {

                    RouteUtil.openLink(WebActvt.this, url, "");
                    if (mStart == 0 || System.currentTimeMillis() < mStart + 1000) {
                        finish();
                    }
                } else {
                    mChanged = true;
                    BitmapUtils.recycleBitmap(bitmap);
                    bitmap = null;
                    flActionHolder.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    result = false;
                }
                return result;
            }

            // Switches the state view to content and restores the cached title for this URL, then
            // updates the close button.
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.e("onpagefined");
                super.onPageFinished(view, url);

                swipeTarget.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                enableProgress = true;

                try {
                    if (titleMap.containsKey(view.getUrl())) {
                        setNewTitle(titleMap.get(view.getUrl()));
                    }

                    LogUtils.e(url);
                } catch (Throwable e) {

                }
                try {
                    // runOnUiThread runs the block at once when already on the UI thread and
                    // otherwise posts it. The null checks cover views torn down before the block
                    // runs. The close button is shown only while there is history to go back
                    // through.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wvMain == null || tvClose == null) {
                                return;
                            }
                            if (stlMain != null) {
                                stlMain.setRefreshing(false);
                            }
                            if (wvMain.canGoBack()) {
                                tvClose.setVisibility(View.VISIBLE);
                            } else {
                                tvClose.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    LogUtils.e(e);
                }

            }

            // Applies the same close-button rule as onPageFinished, but when loading begins. When
            // the page has no history, the title is made visible again.
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                LogUtils.e("on page start");
                super.onPageStarted(view, url, favicon);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wvMain == null || tvClose == null) {
                                return;
                            }
                            if (wvMain.canGoBack()) {
                                tvClose.setVisibility(View.VISIBLE);

                            } else {
                                tvClose.setVisibility(View.GONE);
                                if (tvMid != null && view != null &&  !view.canGoBack()) {
                                    tvMid.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    LogUtils.e(e);
                }
            }

            // Load errors are only logged; the page state is left as it is.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.e("nigeee");
                SLog.log(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogUtils.e(new Object[]{webView, sslErrorHandler, sslError});
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }
        });

        // Without a config, only a toast is shown. None of the toolbar, share or WebView setup
        // below runs, and no URL is loaded.
        mWebConfig = (WebConfig) getIntent().getSerializableExtra("web_config");
        if (mWebConfig == null) {
            SMsg.showToast("获取页面信息失败");
        } else {
            ivLeft.setImageResource(R.mipmap.arrow_left);
            mTitle = mWebConfig.title;
            mUrl = mWebConfig.url;
            boolean showShare = mWebConfig.showShare;
            tvRight.setVisibility(View.GONE);
            // An empty config title is cleared, which leaves hasTitle false so the page's own
            // title can fill the toolbar later.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = ResUtils.getString(R.string.app_name, this);
                mTitle="";
            }
            // A missing URL becomes an empty string, so the later loadUrl and the fallback share
            // never receive null.
            if(TextUtils.isEmpty(mUrl)){
                mUrl="";
            }
            ivRight.setImageResource(R.mipmap.share);
            ivLeft.setVisibility(View.VISIBLE);
            // hasTitle records a configured title, so onReceivedTitle will not replace it.
            if (!TextUtils.isEmpty(mTitle)) {
                tvMid.setText(mTitle);
                hasTitle=true;
            }
            tvMid.setVisibility(View.VISIBLE);

            // Only these two subclasses show the share button at the start. It is hidden again
            // whenever the WebView navigates to another URL.
            if (this instanceof HeadlineDetailActvt || this instanceof ShopItemDetailActvt) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
            }
            try {
                // Share data from the intent. It stays null when absent, and the page can replace
                // it later through the passShare bridge call.
                shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            // Handles the share button. If the share content names an icon, the icon is loaded off
            // the UI thread and the panel opens later from dealEvent. If there is share content
            // without an icon, the panel opens at once, using any bitmap still held or else the
            // app logo. If there is no share content, the page's own URL and title are shared.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ShareContent content = getShareContent();
                    if (content != null) {

                        if (!TextUtils.isEmpty(content.shareIcon)) { //有分享图标时先异步加载图片
                            // The click time becomes a token. Only the load whose token still
                            // equals shareIconKey opens the panel, so after two quick clicks the
                            // event from the first load is ignored.
                            final long key = System.currentTimeMillis();
                            shareIconKey = key;
                            ThreadUtils.runOnImagePool(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Blocks this pool thread until Glide returns a 96 by 96
                                        // bitmap. On any failure, bitmap keeps its previous value
                                        // and the event is still posted, so the panel still opens
                                        // with a fallback image.
                                        bitmap = Glide.with(WebActvt.this).load(content.shareIcon).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(96, 96).get();
                                    } catch (InterruptedException ie) {
                                        LogUtils.e(ie);
                                    } catch (ExecutionException ie) {
                                        LogUtils.e(ie);
                                    } catch (Throwable t) {
                                        LogUtils.e(t);
                                    }
                                    // Posted from the pool thread. The tag carries the token so
                                    // that dealEvent can match it against shareIconKey.
                                    MainEvent event = new MainEvent(-14001);
                                    event.withTag(BusUtils.joinToString(key)).post();
                                }
                            });
                        } else { //否则发图标
                            // Reuses a bitmap left over from an earlier load if one is still held;
                            // otherwise it uses the app logo.
                            final UMImage image = bitmap != null ? new UMImage(WebActvt.this, bitmap) : new UMImage(WebActvt.this, R.mipmap.logo);
                            final UMWeb web = new UMWeb(content.shareUrl); //连接
                            web.setTitle(content.shareTitle);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(content.shareDes);//描述
                            new ShareAction(WebActvt.this)
                                    .withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener)
                                    .open();
                        }
                    } else {
                        // Fallback share of the page itself. Its title serves as both the title
                        // and the description.
                        final UMImage image = new UMImage(WebActvt.this, R.mipmap.logo);
                        final UMWeb web = new UMWeb(mUrl); //连接
                        web.setTitle(mTitle);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(mTitle);//描述
                        new ShareAction(WebActvt.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .open();

                    }
                }
            }, ivRight);
            // Pull-to-refresh and load-more are turned off. The refresh spinner is only ever
            // stopped by the page callbacks.
            stlMain.setRefreshEnabled(false);
            stlMain.setLoadMoreEnabled(false);
            // The third argument is built from a space, "jjrzj/", the version name, "/" and the
            // version code. The auth cookie, API path, token and user id are also passed to the
            // WebView setup.
            WebviewUtils.setupWebView(wvMain, this, R.color.v2_white, " jjrzj/" + AppUtil.getVersionName(DrawApp.get()) + "/" + AppUtil.getVersionCode(DrawApp.get()),
                    ApiUtils.getAuthCookie(), ApiUtils.getApiPath(), SpUtils.getToken(), DrawApp.get().getUidStr());
            proMain.setProgress(0);
            // For this subclass, the content container is pinned to the top with no margin.
            if (this instanceof HeadlineDetailActvt) {
                FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
                FrameLayout.LayoutParams lpContainer = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                lpContainer.topMargin=0;
                flContainer.setLayoutParams(lpContainer);
            }
            // The bridge is added before loadUrl so the first page can already call it.
            addInterface(wvMain);

            // Start time for the one-second native-redirect window checked in
            // shouldOverrideUrlLoading.
            mStart = System.currentTimeMillis();
            SLog.log("test-webactvt", QbSdk.canLoadVideo(this), QbSdk.canLoadX5(this));
            wvMain.loadUrl(mUrl);
        }


    }

    /**
     * Read through getShareContent. It is written from the intent extra and by the passShare
     * bridge call.
     */
    public ShareContent shareContent;

    public boolean onShareClick() {
        LogUtils.e("none");
        return false;
    }

    /**
     * 可能会有子类要重载
     */
    public ShareContent getShareContent() {
        return shareContent;
    }

    /**
     * Every share outcome except start recycles the shared icon bitmap and drops it, so each share
     * loads its icon again.
     */
    public UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
            BitmapUtils.recycleBitmap(bitmap);
            bitmap = null;
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                LogUtils.e("throwthrow:" + t.getMessage());
            }
            BitmapUtils.recycleBitmap(bitmap);
            bitmap = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("platplatform" + platform);
            BitmapUtils.recycleBitmap(bitmap);
            bitmap = null;
        }
    };


    /**
     * True once a configured title has been shown; while true, page titles do not replace it.
     */
    private boolean hasTitle=false;
    /**
     * Token of the newest icon load, set by the share button handler and compared in dealEvent.
     */
    private long shareIconKey = 0;

    /**
     * Handles only event code -14001. The tag check drops events from older icon loads. The panel
     * is built from whatever bitmap the load left behind, or from the logo if there is none.
     */
    @Override
    public void dealEvent(MainEvent rcvEvent) {
        switch (rcvEvent.getCode()) {
            case -14001: // 分享图片加载完成
                if (BusUtils.tagEquals(rcvEvent, shareIconKey)) {
                    final ShareContent content = getShareContent();
                    if (content != null) {


                        final UMImage image = bitmap != null ? new UMImage(this, bitmap) : new UMImage(this, R.mipmap.logo);
                        final UMWeb web = new UMWeb(content.shareUrl); //连接
                        web.setTitle(content.shareTitle);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content.shareDes);//描述
                        new ShareAction(this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .open();
                    }
                }
                break;
        }
    }

    private void setNewTitle(String title) {
        if (this.isFinishing()) {
            return;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exposes JsObject to page scripts under the name "jjrzj". Page scripts can call only the
     * methods annotated with JavascriptInterface.
     */
    private void addInterface(WebView webView) {
        class JsObject {
            @JavascriptInterface
            public void test(String msg, String msg2) {
            }

            @JavascriptInterface
            public void passShare(String shareTitle, String shareUrl, String shareIcon, String shareDes) {
                try {

                    shareContent = new ShareContent();
                    shareContent.setShareTitle(shareTitle);
                    shareContent.setShareDes(shareDes);
                    shareContent.setShareUrl(shareUrl);
                    shareContent.setShareIcon(shareIcon);
                } catch (Throwable t) {

                }

            }
        }
        webView.addJavascriptInterface(new JsObject(), "jjrzj");

    }

    /**
     * Events must pass canDeal first. Any exception thrown by dealEvent is caught and logged here.
     */
    @Override
    public void onEventMainThread(MainEvent rcvEvent) {
        LogUtils.e("deal in web");
        if (canDeal(rcvEvent)) {
            try {
                dealEvent(rcvEvent);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Looks the WebView up by id, removes its child views before destroying it, then recycles the
     * held bitmap. Failures here are only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).removeAllViews();
            ((WebView) ButterKnife.findById(this, R.id.wv_main)).destroy();
            BitmapUtils.recycleBitmap(bitmap);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    // 打开网页
    public static void openPage(Activity activity) {
        // Starts the screen with no extras, so initStage finds no "web_config" and shows only its
        // toast.
        if (activity != null) {
            activity.startActivity(new Intent(activity, WebActvt.class));
        }
    }

    /**
     * initStage reads "web_config" and "share_content" from these extras. A null activity is
     * ignored.
     */
    public static void openPage(Activity activity, Bundle bundle) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebActvt.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Skipped for ShopItemDetailActvt. The new flags are added to the current ones rather than
     * replacing them. From API 19, the navigation bar is hidden in sticky immersive mode, so a
     * swipe shows it only briefly; older versions hide it with low-profile mode.
     */
    public void setHideVirtualKey(Window window) {
        if (this instanceof ShopItemDetailActvt) {
            return;
        }

        LogUtils.e("test-videohidevirtualkey");

        int uiOptions = window.getDecorView().getSystemUiVisibility();
        int flags = uiOptions;
        int currentApiVersion = Build.VERSION.SDK_INT;

        if (currentApiVersion >= 19) {

            flags = flags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {

            flags = flags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(flags);

    }

    /**
     * Hides the navigation bar again after each configuration change this activity receives, such
     * as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("test-videoonConfigurationChanged");
        setHideVirtualKey(getWindow());
    }
}
