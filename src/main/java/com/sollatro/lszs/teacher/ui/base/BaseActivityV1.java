/*
 * Abstract activity base that ties every screen to the app's shared services: the application's
 * activity list, the default EventBus, ButterKnife injection, Umeng session tracking and one
 * tracked progress dialog. Events reach the subclass's onEventMainThread, and dealOnEvent gives a
 * guarded route to dealEvent that drops events once the activity is finishing. onDestroy cancels
 * pending handler work, dismisses dialogs and undoes registrations inside one try block, so a
 * failure during teardown is logged instead of thrown.
 */
package com.sollatro.lszs.teacher.ui.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.tint.SystemBarTintManager;
import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.TbUtils;
import com.sollatro.im.common.widget.RProgressDg;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.sollatro.lszs.teacher.helper.bus.BusBox;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.lszs.teacher.util.DgUtils;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.MenuUtils;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.util.AppCompatUtil;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Base activity. onCreate runs these steps in order: register with DrawApp, create mBaseHandler,
 * set content (this builds the toolbar), ButterKnife.inject(this), initBus, then initStage. Subclasses
 * supply the layout id, initTb and initStage.
 */
public abstract class BaseActivityV1 extends ToolBarActivity implements BusBox, ITBaseActivity
{

    protected SystemBarTintManager mTintManager;
    public MaterialDialog materialDialog;
    public ActionSheetDialog mSheetDialog;
    /**
     * Built in onCreate on the main thread, so posted tasks run on the UI thread; onDestroy clears
     * all of its callbacks, which also cancels pending autoCloseLoad tasks.
     */
    public Handler mBaseHandler;
    /**
     * The progress dialog last opened by showPro; every showPro overload dismisses it first, so
     * repeated calls do not stack dialogs.
     */
    private RProgressDg mProgress;
    private SoundPool mSoundPool;
    private int mSoundId = 0;
    private int mStreamId = 0;
    /**
     * Changes only the translucent-status bit and leaves every other window flag as it was; the
     * flag exists from API 19, hence the annotation.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            // OR sets the bit; for example, flags 0x0 become exactly the FLAG_TRANSLUCENT_STATUS
            // bit.
            winParams.flags |= bits;
        }
        else
        {
            // AND with the complement clears just that bit and keeps the rest.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public boolean canDeal(MainEvent event)
    {
        // Rejects null events and any event that arrives while the activity is finishing.
        return event != null && !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // add activity
        try
        {
            // A failure to register is logged so that activity creation still goes on.
            DrawApp.get().addActivity(this);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }

        // handler
        mBaseHandler = new Handler();

        //  content
        setContentView(this.getLayoutId());

        // The splash screen is left out of the dark status-bar mode.
        if (!(this instanceof SplashActvt))
        {
            AppCompatUtil.setStatusBarDarkMode(true, this);
        }

        // global init
        InitUtils.notifyAppStart(this);

        // always show overflow
        setOverflowShowingAlways();

        // butter knife
        ButterKnife.inject(this);

        // bus event
        this.initBus();
        // init view
        try
        {
            // Errors from subclass setup are logged and swallowed, so the screen still appears
            // even if initStage fails part-way.
            this.initStage();
        }
        catch (Throwable t)
        {
            if (t != null)
                SLog.logThrowable(t);
        }


        if (getIntent().getBooleanExtra("need_get_splash", false))
        {
        }

        if (this instanceof MenuUtils.MenuActvt)
        {
            // Posting to the decor view defers the menu event until after onCreate has returned
            // and the main thread reaches this task.
            getWindow().getDecorView().post(new Runnable()
            {
                @Override
                public void run()
                {

                    MenuUtils.postMenuEvent();
                }
            });
        }
    }

    @Override
    public void initBus()
    {
        // Greenrobot EventBus rejects a subscriber without onEvent methods; the abstract
        // onEventMainThread below guarantees that every concrete subclass has one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }


    abstract protected int getLayoutId();

    abstract protected void initTb();

    abstract protected void initStage();

    /**
     * Called from setContentView inside onCreate. So initTb runs before ButterKnife.inject(this),
     * initBus and initStage, and must not rely on their results.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar tb)
    {
        super.onCreateCustomToolBar(tb);
        tb.hideOverflowMenu();
        tb.setNavigationIcon(null);
        initTb();
    }

    @Override
    public void showPro(boolean on)
    {
        // Dismisses any earlier dialog first; showPro(false) therefore only dismisses, and
        // mProgress keeps pointing at the dismissed dialog.
        DealUtils.dismissProgressDialogSafely(mProgress, this);
        if (on)
            mProgress = DgUtils.showProgressDialog("加载中", this);
    }

    @Override
    public void showPro(boolean on, int dismissDelay)
    {
        DealUtils.dismissProgressDialogSafely(mProgress, this);
        // The dismissDelay is handed to DgUtils, which creates the dialog with a timeout.
        if (on)
            mProgress = DgUtils.showProgressDialogWithTimeout("加载中", this, dismissDelay);
    }

    @Override
    public void showPro(boolean on, int dismissDelay, Runnable timeoutRunnable)
    {
        DealUtils.dismissProgressDialogSafely(mProgress, this);
        // The timeoutRunnable goes to DgUtils together with dismissDelay.
        if (on)
            mProgress = DgUtils.showProgressDialogWithTask("加载中", this, dismissDelay, timeoutRunnable);
    }


    @Override
    public void onResume()
    {
        super.onResume();

        // Paired with onPause so that Umeng can measure the session time of each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // The framework teardown runs first; everything after it is cleanup inside one try block.
        super.onDestroy();

        try
        {
            // handler
            if (mBaseHandler != null)
                mBaseHandler.removeCallbacksAndMessages(null);

            // sheet dg
            if (mSheetDialog != null)
                DealUtils.dismissActionSheetDialog(mSheetDialog);

            // butter-knife
            ButterKnife.reset((Object) this);

            DealUtils.unregisterActivity(this);
            DealUtils.dismissProgressDialogSafely(mProgress, this);

            // remove activity from ams
            DrawApp.get().removeActvt(this);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }

    }

    /**
     * 始终显示 OverFlow
     */
    private void setOverflowShowingAlways()
    {
        try
        {
            // Sets the private static sHasPermanentMenuKey to false by reflection, so the toolbar
            // shows an overflow button even on devices with a hardware menu key. Because the field
            // is static, this affects the whole process. If the field is missing, the exception is
            // only logged.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true shows the menu without inflating any items; subclasses override this to
        // add entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    /**
     * A toolbarRes of 0 hides the toolbar. Otherwise the layout is inflated into the toolbar. With
     * a non-null root, inflate attaches the layout and returns that root, so the background is set
     * on the toolbar itself and not on the inflated child. The title argument is not read.
     */
    protected void setToolbar(int toolbarRes, String title)
    {
        if (toolbarRes == 0)
        {
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setVisibility(View.GONE);
        }
        else
        {
            toolbar.setVisibility(View.VISIBLE);
            View tb = getLayoutInflater().inflate(toolbarRes, toolbar);
            tb.setBackgroundResource(R.drawable.bg_toolbar);
        }
    }

    protected void setToolbar(int toolbarRes)
    {
        setToolbar(toolbarRes, "");
    }

    public void setupTbA(int leftIcon, String midText)
    {
        setupTbA(leftIcon, midText, null, 0);
    }

    public void setupTbA(int leftIcon, String midText, String rightText)
    {
        setupTbA(leftIcon, midText, rightText, 0);
    }


    public void setupTbA(int leftIcon, String midText, int rightIcon)
    {
        setupTbA(leftIcon, midText, null, rightIcon);
    }


    /**
     * The shorter overloads pass null rightText and 0 rightIcon to mean "none". A failed view
     * lookup or cast is logged and leaves the toolbar unchanged.
     */
    public void setupTbA(int leftIcon, String midText, String rightText, int rightIcon)
    {
        try
        {
            TbUtils.bindImagesAndTexts(leftIcon, midText, rightText, rightIcon, (ImageView) ButterKnife.findById(this, R.id.iv_left), (ImageView) ButterKnife.findById(this, R.id.iv_right),
                    (TextView) ButterKnife.findById(this, R.id.tv_mid), (TextView) ButterKnife.findById(this, R.id.tv_right));
        }
        catch (Throwable throwable)
        {
            SLog.logThrowable(throwable);
        }
    }


    /**
     * Greenrobot EventBus calls this on the main thread for each posted MainEvent.
     */
    @Override
    public abstract void onEventMainThread(MainEvent event);


    public abstract void dealEvent(MainEvent event);

    /**
     * Gives event handling a single guarded path: events that canDeal rejects are dropped, and
     * exceptions from dealEvent are logged instead of reaching EventBus.
     */
    public void dealOnEvent(MainEvent event)
    {
        if (!canDeal(event))
            return;

        try
        {
            dealEvent(event);
        }
        catch (Throwable throwable)
        {
            LogUtils.e(throwable);
        }
    }

    /**
     * After 3000 ms, stops both the refresh and the load-more indicators, whether or not loading
     * has finished. It does nothing before onCreate has created the handler.
     */
    public void autoCloseLoad(final SwipeToLoadLayout mSwipeLayout)
    {
        if (mBaseHandler != null)
            mBaseHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mSwipeLayout.setRefreshing(false);
                    mSwipeLayout.setLoadingMore(false);
                }
            }, 3 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share or login screens it started receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
