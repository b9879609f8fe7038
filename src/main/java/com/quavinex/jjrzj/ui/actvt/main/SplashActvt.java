/*
 * Shows a timed splash image on launch, then opens the main screen if DrawApp reports an
 * authenticated user, or the login screen otherwise, and closes itself. Before the splash it adds
 * a launcher shortcut pointing back here when no shortcut with the app name and the same intent is
 * found, and runs InitUtils.init. A relaunch that only brings an existing task to the front
 * finishes at once and skips all of this.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.ThreadUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.jkyeo.splashview.SplashView;
import com.xys.shortcut_lib.ShortcutSuperUtils;
import com.xys.shortcut_lib.ShortcutUtils;

public class SplashActvt extends BaseActivityV1 {

    /**
     * Builds a new MAIN/DEFAULT intent aimed at this activity. The same intent is used both to
     * look for an existing shortcut and to create one, so the check matches what would be added.
     */
    private Intent getShortCutIntent() {
        Intent shortKeyIntent = new Intent(Intent.ACTION_MAIN);
        shortKeyIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortKeyIntent.setClass(this, SplashActvt.class);
        return shortKeyIntent;
    }

    public void addShortcut() {
        if (!ShortcutSuperUtils.isShortCutExist(this, ResUtils.getString(R.string.app_name, this), getShortCutIntent())) {
            ShortcutUtils.addShortcut(this, getShortCutIntent(), ResUtils.getString(R.string.app_name, this), false, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        }
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_splash;
    }

    @Override
    protected void initStage() {
        // Launched again from the launcher while the task already exists: just close.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        addShortcut();
        InitUtils.init(this);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

            }
        });

        // All navigation happens in onSplashViewDismiss, whether or not the user dismissed the
        // splash. Image clicks are only logged.
        SplashView.showSplashView(this, 3, R.mipmap.splash_center1, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
            }

            @Override
            public void onSplashViewDismiss(boolean initiativeDismiss) {
                Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);
                // Both targets get need_get_splash, and only the main screen also gets
                // need_get_user. overridePendingTransition follows finish() so the fade animations
                // apply to leaving this screen.
                if (DrawApp.get().authed()) {
                    startActivity(new Intent(SplashActvt.this, MainActvtV2.class).putExtra("need_get_user", true).putExtra("need_get_splash", true));
                } else {
                    startActivity(new Intent(SplashActvt.this, LoginActvtV2.class).putExtra("need_get_splash", true));
                }
                finish();
                overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
            }
        });
    }

    @Override
    public void dealEvent(MainEvent mainEvent) {

    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {

    }

}
