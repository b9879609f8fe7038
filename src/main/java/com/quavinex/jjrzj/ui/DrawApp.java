/*
 * Application subclass that holds process-wide state: the logged-in user and session, a weakly
 * referenced list of open activities, lazily created Volley and executor pools, and a toast
 * helper. onCreate sets up third-party SDKs and stores the singleton returned by get(). It then
 * loads preferences and sets the authenticated flag from the stored session. Login data comes in
 * through setUser or setupSessionCookie and is written to shared preferences. getCurrentUser and
 * addSessionCookie read it back, and addSessionCookie stamps token, uid and PHPSESSID onto request
 * maps; logout clears it all and finishes activities.
 */
package com.quavinex.jjrzj.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.sollatro.im.common.BaseAppV1;
import com.sollatro.im.common.interf.SetActvt;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.interf.SimpleLife;
import com.sollatro.lszs.teacher.data.net.TTHurlStack;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JudgeUtils;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.alibaba.wxlib.util.SysUtil;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.im.LoginSampleHelper;
import com.quavinex.jjrzj.data.entity.PushMsg;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.data.table.HeadlineType;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrawApp extends BaseAppV1 {

    public String cookie = "";
    public RequestQueue mQueue = null;
    public ExecutorService mCachePool = null;
    public ExecutorService mMsgPool = null;
    public ExecutorService mSinglePool = null;
    public ExecutorService mCountDownPool = null;
    /**
     * Weak references let finished activities be garbage collected; an entry leaves the list only
     * through removeActvt, so references whose activity was collected stay until then.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static final String SESSION_COOKIE = "PHPSESSID";
    private static final String COOKIE_KEY = "Cookie";
    public String mRptAddress = "";
    public long mRptId = 0;

    /**
     * Set true by setupSessionCookie, by addSessionCookie when a token exists, and in onCreate
     * from hasSession; only logout sets it false.
     */
    private boolean authflag;

    public boolean authed() {
        return authflag;
    }

    public List cmts = new ArrayList<>();
    public HashMap<Long, List> map = new HashMap<>();

    public WeakReference<Activity> currentPage = null;
    public boolean canShare = false;
    public boolean imConnected = true;

    public boolean need = true;


    public SparseArray<Object> caches = new SparseArray<>();


    /**
     * Assigned in onCreate before the InitUtils calls, so get() returns null until then.
     */
    private static DrawApp mInstance;
    private User cacheUser = null;
    private SharedPreferences mPreferences;

    public static DrawApp get() {
        return mInstance;
    }

    public String umtoken = "";


    public PushMsg pushMsg;

    public boolean isFront = false;


    /**
     * The cached user wins; otherwise the JSON stored under "user_obj" is parsed and cached. The
     * empty fallback User is not cached, so each call returns a new instance until a user is
     * stored.
     */
    public User getCurrentUser() {
        User user;
        if (cacheUser != null) {
            user = cacheUser;
        } else {
            user = GsonUtils.createDefaultGson().fromJson(SpUtils.getValueAs("user_obj", ""),
                    User.class);
            if (user != null) {
                cacheUser = user;
            } else {
                user = new User();
            }
        }
        return user;

    }


    /**
     * A null user is ignored and leaves the cache and preferences unchanged; a non-null appConfig
     * is also pushed to SpOnlineConfig.
     */
    public void setUser(User user) {
        if (user != null) {
            cacheUser = user;
            SpUtils.putValue("user_obj", GsonUtils.createDefaultGson().toJson(user, User.class));
            if (user.appConfig != null) {
                SpOnlineConfig.setConfig(user.appConfig);
            }
        }
    }


    /**
     * Both uid getters go through getCurrentUser, so with no stored user they report the id of a
     * new empty User.
     */
    public String getUidStr() {
        return String.valueOf(getCurrentUser().getId());
    }

    public long getUid() {
        return getCurrentUser().getId();
    }


    /**
     * Finishes every live SignActvt except the given one; non-SignActvt activities are left open.
     */
    public void closeSignExcept(Activity actvt) {
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                if ((weakReference.get()) instanceof SignActvt) {
                    if (!JudgeUtils.isSameActivity(actvt, weakReference.get())) {
                        weakReference.get().finish();
                    }
                }
            }
        }
    }

    public void closeAllExcept(Activity actvt) {
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                if (!JudgeUtils.isSameActivity(actvt, weakReference.get())) {
                    weakReference.get().finish();
                }
            }
        }
    }

    /**
     * Logs out, which finishes activities, then starts SplashActvt with "killall"; NEW_TASK is
     * needed because the start comes from the application context, not an Activity.
     */
    public void dealNeedLogin(boolean order/*无用*/) {
        get().logout();
        PackageManager packageManager = get().getPackageManager();
        packageManager.getLaunchIntentForPackage(get().getPackageName());
        Intent intent = new Intent(this, SplashActvt.class);
        intent.putExtra("killall", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        get().startActivity(intent);
    }

    /**
     * Matches are collected first and removed afterwards, because removing inside the for-each
     * would throw ConcurrentModificationException.
     */
    public void removeActvt(Activity actvt) {
        List<WeakReference<Activity>> removeAct = new ArrayList<>();
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                if (weakReference.get() == actvt) {
                    removeAct.add(weakReference);
                }
            }
        }
        try {
            activities.removeAll(removeAct);
        } catch (Throwable ignore) {
            LogUtils.e(ignore);
        }
    }

    /**
     * Like closeSignExcept, but keeps every SignActvt whose class matches the given class instead
     * of one instance.
     */
    public void close(Class<?> actvt) {
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                if ((weakReference.get()) instanceof SignActvt) {
                    if (!JudgeUtils.isActivityOfClass(actvt, weakReference.get())) {
                        weakReference.get().finish();
                    }
                }
            }
        }
    }

    @Override
    public void dealError() {
        if (get().currentPage != null && get().currentPage.get() != null && (get().currentPage.get().getLocalClassName().indexOf("MainActvt") < 0)) {
        }
        // Toast needs a Looper, so the error message runs on a new thread that prepares and loops
        // its own.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                SMsg.showToast("很抱歉，程序出现异常");
                Looper.loop();
            }
        }.start();
        try {
            // The one-second pause gives the toast time to appear before the process is ended.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        get().onTerminate();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Stores the session id, token and user and marks the app as authenticated
     * @param session the session id
     */
    public final void setupSessionCookie(String session, String token, User user, String uid) {
        authflag = true;
        // The user is cached here but not passed to SpOnlineConfig, unlike setUser; the stored
        // JSON also uses a fixed date pattern, not the default Gson.
        cacheUser = user;
        cookie = session;
        SpUtils.setToken(token);

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SESSION_COOKIE, session);

        String valueString = GsonUtils.createGsonWithDatePattern("yyyy-MM-dd HH:mm:ss").toJson(user, User.class);
        editor.putString("user_obj", valueString);
        editor.apply();

    }

    /**
     * Retrieves the session cookie, loading it from preferences if it is empty
     * @return the session cookie string or null
     */
    public String getSession() {
        if (JudgeUtils.isEmptyOrZero(cookie)) {
            cookie = (String) SpUtils.getValueAs(SESSION_COOKIE, null);
        }
        return cookie;
    }

    /**
     * Fills a request header or parameter map with token, uid, a fixed tag and the user's domain.
     * An empty token leaves authflag as it was; it never clears it.
     */
    public final void addSessionCookie(Map<String, String> map) {
        String accessToken = SpUtils.getToken();

        if (!TextUtils.isEmpty(accessToken)) {
            authflag = true;
        }

        map.put("apitoken", accessToken);
        map.put("apiuid", getUidStr());
        map.put("apitag", "jjrzj");
        map.put("apidomain", getCurrentUser().getDomain());


        String sessionId = getCurrentUser().sid;
        // The sid from the current user wins; the app-level sid field is used only when the user's
        // sid is null or empty.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = DrawApp.get().sid;
        }
        // The null-safe length check skips the Cookie entry when neither sid is set.
        if ((sessionId != null ? sessionId.length() : 0) > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(SESSION_COOKIE).append("=").append(sessionId);
            // Any existing Cookie value is kept after the session id; with sid "abc" and Cookie
            // "x=1" the result is "PHPSESSID=abc; x=1".
            if (map.containsKey(COOKIE_KEY)) {
                builder.append("; ").append(map.get(COOKIE_KEY));
            }
            map.put(COOKIE_KEY, builder.toString());
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void logout() {
        authflag = false;

        clearSp();

        // The IM logout runs on the image pool, so it may finish after this method returns.
        ThreadUtils.runOnImagePool(new Runnable() {
            @Override
            public void run() {

                logoutIm();

            }
        });

        // Every live activity is finished except SetActvt instances.
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                if (!( (weakReference.get() ) instanceof SetActvt)) {
                        weakReference.get().finish();
                }
            }
        }
        need = true;
    }

    /**
     * With cacheUser null and "user_obj" removed, the next getCurrentUser() returns a fresh empty User.
     */
    private void clearSp(){
        cacheUser = null;
        cookie = "";
        SpUtils.cachedToken = null;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(SESSION_COOKIE);
        editor.remove("token");
        editor.remove("user_obj");
        editor.apply();
    }

    public boolean hasSession() {
        // Overwrites the in-memory cookie with the stored one; needs mPreferences, which onCreate
        // sets before calling this.
        cookie = mPreferences.getString(SESSION_COOKIE, "");
        return cookie.length() > 0;
    }


    public RequestQueue getQueue() {
        // Built on first use with TTHurlStack and then reused; Volley debug logging is switched
        // off at the same time.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this, new TTHurlStack());
            VolleyLog.DEBUG = false;
        }
        return mQueue;
    }

    public ExecutorService getImagePool() {
        if (mCachePool == null) {
            // The image pool and the count-down pool are unbounded cached pools, the message pool
            // is fixed at 6 threads, and the single pool runs tasks one at a time in order.
            mCachePool = Executors.newCachedThreadPool();
        }
        return mCachePool;
    }
    public ExecutorService getMsgPool() {
        if (mMsgPool == null) {
            mMsgPool = Executors.newFixedThreadPool(6);
        }
        return mMsgPool;
    }

    public ExecutorService getSinglePool() {

        if (mSinglePool == null) {
            mSinglePool = Executors.newSingleThreadExecutor();
        }
        return mSinglePool;
    }

    public ExecutorService getCountDownPool() {

        if (mCountDownPool == null) {
            mCountDownPool = Executors.newCachedThreadPool();
        }
        return mCountDownPool;
    }

    public void addActivity(Activity activity) {
        LogUtils.e("add" + activity.getLocalClassName());
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.e("app killed");
        // Finishes every live activity, reports the kill to analytics, then System.exit(0), so
        // this method does not return normally.
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference.get() != null) {
                weakReference.get().finish();
            }
        }

        MobclickAgent.onKillProcess(get());
        System.exit(0);
    }



    /**
     * Returns the name of the running process whose pid matches this one, or null if none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public String sid = "";
    public boolean showTab = false;

    @Override
    public void onCreate() {
        super.onCreate();


        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override

            public void onCoreInitFinished() {

                LogUtils.e("test-qbsdkfinished");

            }

            /**
             * x5内核初始化完成回调
             *
             * @param success 是否成功
             */
            @Override

            public void onViewInitFinished(boolean success) {

                LogUtils.e("test-qbsdk" + success);

            }

        });




        UMShareAPI.get(this);

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        Config.DEBUG = CustomConfig.randomSeedEnabled;

        // Must come before InitUtils and the other setup below, which reach the app through get().
        mInstance = this;

        InitUtils.initApp(mInstance);
        InitUtils.initPush(get());

        // Pause clears isFront and resume sets it. When one activity pauses and another resumes,
        // the resume comes last, so isFront ends true and currentPage points to the new activity.
        registerActivityLifecycleCallbacks(new SimpleLife() {

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                isFront = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                isFront = true;
                currentPage = new WeakReference<>(activity);
            }
        });
        toastMgr.builder.init(mInstance);

        InitUtils.setupDrawApp(mInstance);


        // Loaded before hasSession() because that method reads mPreferences.
        mPreferences = SpUtils.getPrefs();

        authflag = hasSession();

        OSSClient.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource) {
                // The string to sign joins method, MD5, content type and date with newlines;
                // ossHeaders is joined straight to resource with no separator between them.
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
                return OSSToolKit.generateToken("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", content);
            }
        });
        OSSClient.setGlobalDefaultACL(AccessControlList.PRIVATE);
        OSSClient.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
        OSSClient.setApplicationContext(getApplicationContext());

        sampleBucket = new OSSBucket("hzjjcom");

    }

    public OSSBucket sampleBucket;


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(DrawApp.this);
    }

    /**
     * Registers the application with SysUtil and returns whether the current process is the TCMS
     * service process.
     */
    private boolean mustRunFirstInsideApplicationOnCreate() {
        SysUtil.setApplication(this);

        if (!SysUtil.isTCMSServiceProcess(DrawApp.get())) {
            return false;
        }
        return true;
    }


    public void logoutIm() {
        // Skipped when the IM kit was never set up; a failed logout resets the helper's login
        // state.
        if (LoginSampleHelper.getInstance().imKit != null) {
            LoginSampleHelper.getInstance().imKit.getLoginService().logout(
                    new IWxCallback() {

                        @Override
                        public void onSuccess(Object... args) {
                            LogUtils.e("test-chatlogout success");
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onError(int errCode, String description) {
                            LogUtils.e("test-chatlogout fail");
                            LoginSampleHelper.getInstance().resetLogin();
                        }
                    });
        }
    }



    public ShopItem currentShopItem;
    public List<ShopCata> catas = new ArrayList<>();
    public List<HeadlineType> headlineTypeList = new ArrayList<>();

    /**
     * Enum singleton that reuses one Toast, so a new message replaces the one on screen. init must
     * run first (onCreate does it), otherwise textToast is null when display() runs.
     */
    public enum toastMgr {

        builder;

        private Toast textToast;


        private View view;

        @SuppressLint("ShowToast")
        private void init(Context context) {
            // The new Toast reuses the view from makeText, so it has the text view that setText
            // writes into.
            Toast tempToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            view = tempToast.getView();
            textToast = new Toast(context);
            textToast.setView(view);
        }

        public void display(CharSequence text, Context context) {
            display(text, Toast.LENGTH_SHORT, context);
        }

        public void display(final CharSequence text, final int duration, final Context context) {
            // A null context is ignored; a non-null one must be an Activity, because it is cast to
            // post the toast on the UI thread.
            if (context != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textToast.setText(text);
                        textToast.setDuration(duration);

                        textToast.show();
                    }
                });
            }
        }

        public void display(int resId, Context context) {
            // The resource id is resolved through the application instance, not the context passed
            // in.
            display(get().getString(resId), context);
        }
    }

}
