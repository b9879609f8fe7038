/*
 * Checks the rules behind the profile jobs. Every user-tab entry must open a SimpleActvt page with
 * a fragment, and a user reply whose data is not a user must leave the stored user alone. The
 * avatar, nickname, real-name, pay-password and address forms must refuse bad input with specific
 * toasts. Pages are reached by taps through ProfileJobsTest's helpers, or directly through
 * RouteUtil and SimpleActvt.openPage followed by follow. press waits a second before every tap so
 * that consecutive presses are not dropped by the click throttle. One test points
 * CustomConfig.host at a local HttpServer and restores it in a finally block.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavinex.jjrzj.config.CustomConfig;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.user.UserFrag;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import static com.quavinex.jjrzj.ProfileJobsTest.clickText;
import static com.quavinex.jjrzj.ProfileJobsTest.newUser;
import static com.quavinex.jjrzj.ProfileJobsTest.signedIn;
import static com.quavinex.jjrzj.ProfileJobsTest.tap;
import static com.quavinex.jjrzj.ProfileJobsTest.type;
import static com.quavinex.jjrzj.ProfileJobsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the account jobs rest on: page codes, form checks, server refusals and the reset branch. */
public class ProfileRulesTest extends AppHost {

    @Test
    public void everyPortalEntryOpensAPage() throws Exception {
        // Only the pages opened from the tab are checked here; no server state changes, so a
        // seeded user is enough.
        signedIn("13800000002");
        Activity main = userTab();
        // Each pair holds an entry label and the text expected on the opened page. A null means
        // only the page and its fragment are checked.
        String[][] pages = {{"我的资料", "我的资料"}, {"消息", null}, {"收货地址", "地址列表"}, {"特卖订单", null},
                {"理财订单", "理财订单"}, {"收藏", null}, {"我的课程", "我的课程"}, {"购物车", null}, {"设置", null}};
        for (String[] page : pages) {
            Activity opened = tap(main, page[0]);
            // The label is passed as the assertion message, so a failure names the entry that
            // broke.
            assertTrue(page[0], opened instanceof SimpleActvt);
            // Every entry must have placed a fragment into fl_container_simple.
            assertNotNull(page[0], ((SimpleActvt) opened).getSupportFragmentManager().findFragmentById(R.id.fl_container_simple));
            if (page[1] != null) {
                assertTrue(page[0], texts(opened).contains(page[1]));
            }
        }
    }

    /** A SUCCESS whose data is no user keeps the stored user and still answers the pull on the user tab. */
    @Test
    public void aUserReplyThatIsNoUserKeepsTheStoredUser() throws Exception {
        signedIn("13800000001");
        Activity main = userTab();
        idleFor(2000);   // the start's own requests are answered
        String name = DrawApp.get().getCurrentUser().name;
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every path gets a SUCCESS reply whose data is the string "busy" instead of a
                // user object.
                byte[] body = "{\"ret\":\"SUCCESS\",\"data\":\"busy\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        busy.start();
        String host = CustomConfig.host;
        // host is a static field, so setting it sends the app's next requests to the local server.
        // It must be restored so that later tests reach the stub server again.
        CustomConfig.host = "127.0.0.1:" + busy.getAddress().getPort();
        // Seen from HeadlineJobsTest records the codes of bus events, so the test can tell when
        // the reply has been handled.
        final HeadlineJobsTest.Seen seen = new HeadlineJobsTest.Seen();
        EventBus.getDefault().register(seen);
        try {
            ((SwipeToLoadLayout) fragView(main, UserFrag.class).findViewById(R.id.stl_main)).setRefreshing(true);
            assertTrue(idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return seen.codes.contains(-13004);
                }
            }, 10000));
        } finally {
            CustomConfig.host = host;
            // stop(0) closes the server without waiting for open exchanges.
            busy.stop(0);
        }
        // An unchanged name means the stored user was kept.
        assertEquals(name, DrawApp.get().getCurrentUser().name);
    }

    @Test
    public void avatarWithoutAPickOrAReadableFileIsRefused() throws Exception {
        newUser();
        Activity main = userTab();
        main.findViewById(R.id.civ_avatar).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // An empty result Intent carries no data URI. It is refused at once, so the latest toast
        // is read directly.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("获取选择图片失败", ShadowToast.getTextOfLatestToast());
        // One idle second lets the next avatar click pass the click throttle.
        idleFor(1000);
        main.findViewById(R.id.civ_avatar).performClick();
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // A content URI that resolves to no file. The upload fails asynchronously, so the toast is
        // waited for, and the progress dialog must then close.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none/1")));
        assertTrue(waitToast("上传失败"));
        assertTrue(progressGone());

        Activity info = tap(main, "我的资料");
        idleFor(1000);
        // The same unreadable pick from the profile page's avatar row only has to close the
        // progress dialog.
        info.findViewById(R.id.item_avatar).performClick();
        pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none/1")));
        assertTrue(progressGone());
    }

    /** Waits (up to 10 s) until the latest dialog, the page's progress, is no longer shown. */
    private static boolean progressGone() {
        // The check reads only the most recent dialog, which must be the page's progress dialog.
        return idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }, 10000);
    }

    @Test
    public void emptyNicknameAndRealNameFieldsAreRefused() throws Exception {
        signedIn("13800000002");
        Activity main = userTab();
        // RouteUtil opens the edit page directly, skipping the profile page.
        RouteUtil.openNicknameEditPage((FragmentActivity) main);
        Activity edit = follow(main);
        type(edit, R.id.line_nickname, "");
        press(edit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // The real-name page is opened by its page code through openPage.
        RouteUtil.openPage(main, -13003);
        Activity auth = follow(main);
        press(auth);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.line_realname, "王小明");
        press(auth);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // "12345" passes the empty check, but the format check refuses it. That toast is waited
        // for, and the page stays open.
        type(auth, R.id.line_idcardno, "12345");
        press(auth);
        assertTrue(waitToast("身份证号格式不正确"));
        assertFalse(auth.isFinishing());
    }

    @Test
    public void payPasswordFormChecksRunBeforeAnythingIsSent() throws Exception {
        signedIn("13800000001");
        Activity main = userTab();
        RouteUtil.openPaypwdEditPage(main);
        Activity page = follow(main);
        press(page);
        // The checks run in this order: new password, confirmation, match, then old password. A
        // wrong old password is refused only by the server, which is why that toast is waited for.
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.line_newpwd, "654321");
        press(page);
        // With the new password filled, an empty confirmation still reports 新密码不能为空.
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.line_newpwd_confirm, "654320");
        press(page);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(page, R.id.line_newpwd_confirm, "654321");
        press(page);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(page, R.id.line_oldpwd, "000000");
        press(page);
        assertTrue(waitToast("原密码错误"));
        assertFalse(page.isFinishing());
        // 忘记密码 switches the same page into reset mode, where the SMS code is checked first.
        clickText(page, "忘记密码");
        assertTrue(texts(page).contains("重置支付密码"));
        press(page);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        // A freshly registered user has no pay password yet, so the set page applies, and SMS
        // codes can be read for its mobile.
        final String mobile = newUser();
        Activity main = userTab();
        RouteUtil.openPaypwdSetPage(main);
        Activity set = follow(main);
        type(set, R.id.line_newpwd, "111111");
        type(set, R.id.line_newpwd_confirm, "111111");
        press(set);
        assertTrue(waitToast("设置支付密码成功"));

        RouteUtil.openPaypwdEditPage(main);
        final Activity page = follow(main);
        clickText(page, "忘记密码");
        // Entering reset mode loads an image captcha for DrawApp's sid. Its text is read back from
        // the stub server and typed in.
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                String code = StubServer.captchaText(DrawApp.get().sid);
                return code != null && !code.isEmpty();
            }
        }, 10000));
        type(page, R.id.line_imgcaptcha, StubServer.captchaText(DrawApp.get().sid));
        clickText(page, "获取验证码");
        // The wait needs both the SMS code on the server and the 60s countdown on the page, so the
        // code was sent before it is read.
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.lastSmsCode(mobile) != null && texts(page).contains("60s");
            }
        }, 10000));
        type(page, R.id.line_captcha, StubServer.lastSmsCode(mobile));
        type(page, R.id.line_newpwd, "333333");
        type(page, R.id.line_newpwd_confirm, "333333");
        press(page);
        assertTrue(waitToast("重置支付密码成功"));
    }

    @Test
    public void addressFormRefusesEmptyFieldsAndAMissingAddress() throws Exception {
        signedIn("13800000002");
        Activity main = userTab();
        RouteUtil.openAddressAddPage(main);
        Activity add = follow(main);
        // The empty checks run in order: receiver, mobile, detail. The malformed mobile is refused
        // afterwards, and that toast is waited for.
        press(add);
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.line_name, "韩梅梅");
        press(add);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.line_mobile, "12345");
        press(add);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.line_detail, "东直门内大街 2 号");
        press(add);
        assertTrue(waitToast("手机号格式不正确"));
        assertFalse(add.isFinishing());

        // mode 2 opens the page for editing, but the bundle carries no address, so the page toasts
        // 获取地址信息失败.
        Bundle edit = new Bundle();
        edit.putInt("mode", 2);
        SimpleActvt.openPage(-40002, main, edit);
        follow(main);
        assertEquals("获取地址信息失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the page's main button after the click throttle's window. */
    private static void press(Activity page) {
        // A one-second idle before the tap clears the throttle window, and a short idle after it
        // runs the click's posted work.
        idleFor(1000);
        page.findViewById(R.id.btn_main).performClick();
        idleFor(10);
    }
}
