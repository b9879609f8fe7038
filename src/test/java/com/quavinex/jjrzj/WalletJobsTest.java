/*
 * Runs the wallet, recharge, notice, collect, settings, feedback, push and banner jobs under
 * Robolectric, each starting from a signed-in main screen. The static helpers at the bottom are
 * shared with WalletRulesTest. They open the 我的 tab, the wallet, a recharge channel or the
 * settings page, and read the image captcha from StubServer. They also wait for app events through
 * an EventWaiter registered on the default EventBus, and tap views the way a user would.
 * openRecharge stores the wallet page in the static field wallet, and the coupon test later reads
 * that field to watch the wallet reload.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.quavinex.jjrzj.ui.actvt.web.HeadlineDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J47–J57: wallet, recharge, notices, collects, settings, feedback, push and links, driven from the main screen. */
public class WalletJobsTest extends AppHost {

    @Test
    public void walletShowsBalanceWithRechargeAndWithdraw() throws Exception {
        Activity page = openWallet("13800000001");
        // The expected text is the current user's balance in cents, formatted by
        // FormatHelper.formatCents, so the test does not hard-code the seeded amount.
        waitForText(page, FormatHelper.formatCents(DrawApp.get().getCurrentUser().balance));
        assertTrue(texts(page).contains("充值"));
        assertTrue(texts(page).contains("提现"));
    }

    @Test
    public void rechargeThroughAlipayEndsInThePaymentStandInsCancel() throws Exception {
        Activity page = openRecharge("支付宝充值");
        // The amount is typed in yuan, here 12.5.
        typeLine(page.findViewById(R.id.line_amount), "12.5");
        click(page.findViewById(R.id.btn_main));
        waitForToast("支付取消");
    }

    @Test
    public void rechargeByCouponCreditsTheWalletWhichReloads() throws Exception {
        Activity page = openRecharge("卡券充值");
        long before = DrawApp.get().getCurrentUser().balance;
        // The captcha is read from the stub server for the page's session before the form is
        // filled, because submitting needs its text.
        String captcha = captchaShown();
        typeLine(page.findViewById(R.id.line_coupon), "JJ50A1B2");
        typeLine(page.findViewById(R.id.line_imgcaptcha), captcha);
        click(page.findViewById(R.id.btn_main));
        waitForToast("充值成功");
        assertTrue(page.isFinishing());
        // The coupon is expected to add 5000 cents, so the header's new balance is the balance
        // before plus 5000.
        final String balance = FormatHelper.formatCents(before + 5000);
        // Frames run as the replies come, as on a device: the header ends with the new balance.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advancing the clock 20 ms per check lets each reply and frame run in turn,
                // instead of one long idle.
                idleFor(20);
                return texts(wallet).contains("+" + FormatHelper.formatCents(5000)) && texts(wallet).contains(balance);
            }
        }, 10000));
        assertTrue(texts(wallet).contains("卡券充值"));
    }

    @Test
    public void moreTradesLoadAfterAFailedFirstPage() throws Exception {
        Activity user = openUserTab("13800000001");
        // Thirteen withdrawals of 7 cents give the trade list many rows. Each one waits for its
        // WITHDRAW_CODE event so they complete one after another.
        for (int i = 0; i < 13; i++) {
            OpenCenter.withdraw("1", 7, "123456");
            awaitEvent(OpenCenter.WITHDRAW_CODE);
        }
        // The waiter is registered before the balance tap so it cannot miss the event for the
        // first page's reply.
        final EventWaiter first = new EventWaiter(-11007);
        EventBus.getDefault().register(first);
        CustomConfig.host = "127.0.0.1:1"; // no server answers the first page
        click(user.findViewById(R.id.tv_balance));
        Activity wallet = follow(user);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.got != null;
            }
        }, 10000));
        // The failed first page must report neither success nor an end of list, or load-more would
        // not try again.
        assertFalse(first.got.isSuccess() || first.got.isEnd());
        EventBus.getDefault().unregister(first);
        // With a server answering again, forcing load-more must bring in the rows that show the
        // 7-cent withdrawals.
        startServer();
        ((SwipeToLoadForMultiStateView) wallet.findViewById(R.id.stl_main)).setLoadingMore(true);
        waitForText(wallet, "-" + FormatHelper.formatCents(7));
    }

    @Test
    public void systemNoticesAreListed() throws Exception {
        Activity user = openUserTab("13800000002");
        click(find(user, "消息"));
        Activity notices = follow(user);
        waitForText(notices, "系统维护通知");
        assertTrue(texts(notices).contains("本周日凌晨2点至4点进行系统维护。"));
    }

    @Test
    public void aCollectedHeadlineOpensFromTheCollectList() throws Exception {
        Activity user = openUserTab("13800000002");
        // Waiting for event -20008 makes sure the collect of headline 3 has been answered before
        // the collect list is opened.
        OpenCenter.addCollect(3, 1);
        awaitEvent(-20008);
        click(find(user, "收藏"));
        Activity collects = follow(user);
        waitForText(collects, "周末去哪儿：城郊采摘指南");
        click(find(collects, "周末去哪儿：城郊采摘指南"));
        Intent opened = shadowOf(DrawApp.get()).getNextStartedActivity();
        assertEquals(HeadlineDetailActvt.class.getName(), opened.getComponent().getClassName());
        // The tapped row opens the headline detail with objid 3, the id that was collected.
        assertEquals(3L, ((WebConfig) opened.getSerializableExtra("web_config")).objid);
    }

    @Test
    public void clearTheCacheEmptiesGlidesDiskCache() throws Exception {
        Activity settings = openSettings();
        // image_manager_disk_cache is Glide's default disk cache folder, so a file planted there
        // must be gone after clearing.
        File cached = new File(new File(settings.getCacheDir(), "image_manager_disk_cache"), "stale.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(find(settings, "清除缓存"));
        waitForToast("清除缓存成功");
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackOpensTheImStandInsFeedbackScreen() throws Exception {
        Activity settings = openSettings();
        click(find(settings, "意见反馈"));
        Intent opened = shadowOf(DrawApp.get()).getNextStartedActivity();
        assertEquals("用户反馈", opened.getStringExtra("title"));
        // A non-null resolve shows that the started intent matches an activity the package can
        // open.
        assertNotNull(settings.getPackageManager().resolveActivity(opened, 0));
    }

    @Test
    public void aTappedPushOpensItsHeadline() throws Exception {
        signIn("13800000001", "abc123");
        UMessage msg = new UMessage();
        // The push payload is JSON with a type and an objid given as a string.
        msg.custom = "{\"type\":\"headline_detail\",\"objid\":\"2\"}";
        PushAgent.getInstance(DrawApp.get()).getNotificationClickHandler().handleMessage(DrawApp.get(), msg);
        Intent opened = shadowOf(DrawApp.get()).getNextStartedActivity();
        // The tapped push first starts SplashActvt, and following the launched screen must then
        // land on the headline with objid 2.
        assertEquals(SplashActvt.class.getName(), opened.getComponent().getClassName());
        Activity detail = follow(launch());
        assertTrue(detail instanceof HeadlineDetailActvt);
        assertEquals(2L, ((WebConfig) detail.getIntent().getSerializableExtra("web_config")).objid);
    }

    @Test
    public void aBannerLinkOpensTheNativeItemPage() throws Exception {
        signIn("13800000001", "abc123");
        Activity main = launch();
        waitForText(main, "一杯好茶怎么泡");
        click(bannerImage(main.getWindow().getDecorView()));
        Intent opened = shadowOf(DrawApp.get()).getNextStartedActivity();
        assertEquals(ShopItemDetailActvt.class.getName(), opened.getComponent().getClassName());
        // The first banner links to item 101, which must open the native item page and not a web
        // page.
        assertEquals(101L, ((WebConfig) opened.getSerializableExtra("web_config")).objid);
    }

    // ------------------------------------------------------------------ helpers

    static Activity wallet;

    /** The wallet of the seeded user with money, then 充值 and the named channel's page. */
    static Activity openRecharge(String channel) throws Exception {
        // Kept in the static field so a test can still read the wallet after the recharge page has
        // closed.
        wallet = openWallet("13800000001");
        waitForText(wallet, "提现");
        click(find(wallet, "充值"));
        Activity channels = follow(wallet);
        click(find(channels, channel));
        return follow(channels);
    }

    /** Waits for the image captcha of the page's session and reads its text as the user would. */
    static String captchaShown() {
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns false while the session id is still null, so StubServer is asked only
                // once there is a session.
                String text = DrawApp.get().sid == null ? null : StubServer.captchaText(DrawApp.get().sid);
                return text != null && !text.isEmpty();
            }
        }, 10000));
        return StubServer.captchaText(DrawApp.get().sid);
    }

    static Activity openSettings() throws Exception {
        Activity user = openUserTab("13800000001");
        click(find(user, "设置"));
        Activity settings = follow(user);
        waitForText(settings, "清除缓存");
        return settings;
    }

    /** Waits for the app's event of a code, as a screen listening for it would get it. */
    static MainEvent awaitEvent(int code) {
        // The waiter is registered before waiting and unregistered in finally, so a failed assert
        // does not leave it on the bus for later tests.
        final EventWaiter waiter = new EventWaiter(code);
        EventBus.getDefault().register(waiter);
        try {
            assertTrue(idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return waiter.got != null;
                }
            }, 10000));
            return waiter.got;
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
    }

    public static class EventWaiter {
        /**
         * Events with any other code are ignored.
         */
        private final int code;
        MainEvent got;

        EventWaiter(int code) {
            this.code = code;
        }

        /**
         * EventBus delivers to this method on the main thread because of its name. A later
         * matching event replaces the stored one.
         */
        public void onEventMainThread(MainEvent event) {
            if (event.code == code) {
                got = event;
            }
        }
    }

    /**
     * Searches the tree depth-first and takes the first Banner found. It returns the first page of
     * the Banner's first child, or null when there is no Banner or the pager is empty.
     */
    static View bannerImage(View root) {
        if (root instanceof Banner) {
            ViewGroup pager = (ViewGroup) ((ViewGroup) root).getChildAt(0);
            return pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = bannerImage(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** Signs in, starts from the launcher, opens 我的 and taps the balance: the wallet page. */
    static Activity openWallet(String mobile) throws Exception {
        Activity user = openUserTab(mobile);
        // The balance is tapped directly with performClick, without the one-second wait that click
        // adds.
        user.findViewById(R.id.tv_balance).performClick();
        final Activity wallet = follow(user);
        waitForText(wallet, "我的钱包");
        return wallet;
    }

    static Activity openUserTab(String mobile) throws Exception {
        signIn(mobile, "abc123");
        Activity main = launch();
        assertTrue(main instanceof MainActvtV2);
        click(find(main.findViewById(R.id.bnavi_main), "我的"));
        // Runs everything queued on the main looper so the tab switch is finished before the
        // caller looks at the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks the view, or the nearest ancestor that takes clicks, a second after the last step, as a
     * user's tap would come (the app ignores taps closer than 800 ms).
     */
    static void click(View view) {
        assertNotNull(view);
        idleFor(1000);
        View v = view;
        // If no ancestor has a listener, the loop stops at the topmost view, and that view is
        // clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static void waitForText(final Activity activity, final String text) {
        // The failure message lists the texts visible on the screen, to show what appeared
        // instead.
        assertTrue("no " + text + " in " + texts(activity), waitText(activity, text));
    }

    static void waitForToast(final String text) {
        // On failure the message shows the last toast that did appear.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), waitToast(text));
    }
}
