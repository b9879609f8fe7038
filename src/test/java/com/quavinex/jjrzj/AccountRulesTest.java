package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.quavinex.jjrzj.ui.actvt.sign.RegActvt;
import com.sollatro.lszs.teacher.ui.cc.ValiUtils;
import com.sollatro.lszs.teacher.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.quavinex.jjrzj.AccountJobsTest.call;
import static com.quavinex.jjrzj.AccountJobsTest.sendCode;
import static com.quavinex.jjrzj.AccountJobsTest.started;
import static com.quavinex.jjrzj.AccountJobsTest.textEnds;
import static com.quavinex.jjrzj.AccountJobsTest.type;
import static com.quavinex.jjrzj.AccountJobsTest.waitCaptcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: form checks, the FAIL and INTERVAL answers, an expired session. */
public class AccountRulesTest extends AppHost {

    /** A new process holds no token; under Robolectric the static cache keeps the last test's. */
    @Before
    public void noTokenLeftFromAnotherTest() {
        // JUnit runs AppHost.startHost before this, and that clears the cache too, so each test
        // begins signed out until it calls signIn.
        SpUtils.cachedToken = null;
    }

    /**
     * The cases sit on each boundary. For mobiles, 11 digits pass, 10 and 12 fail, a leading 2
     * fails, and null counts as invalid. For passwords, 6 and 16 characters pass, 5 and 17 fail,
     * and a space fails.
     */
    @Test
    public void mobilesAreElevenDigitsFromOneAndPasswordsSixToSixteenLettersOrDigits() {
        assertFalse(ValiUtils.isInvalidMobile("13800000001"));
        assertTrue(ValiUtils.isInvalidMobile("1380000000"));
        assertTrue(ValiUtils.isInvalidMobile("138000000011"));
        assertTrue(ValiUtils.isInvalidMobile("23800000001"));
        assertTrue(ValiUtils.isInvalidMobile(null));
        assertFalse(ValiUtils.isInvalidPwd("abc123"));
        assertFalse(ValiUtils.isInvalidPwd("abcdefgh12345678"));
        assertTrue(ValiUtils.isInvalidPwd("abc12"));
        assertTrue(ValiUtils.isInvalidPwd("abcdefgh123456789"));
        assertTrue(ValiUtils.isInvalidPwd("abc 123"));
    }

    @Test
    public void loginStopsAtTheFirstBadFieldAndShowsAFailAnswersMessage() throws Exception {
        Activity login = launch();
        // Each call retypes both fields, so each line tests one bad field, in the order: mobile
        // empty, mobile format, password empty, password format.
        assertEquals("请输入手机号", submitLogin(login, "", "abc123"));
        assertEquals("手机号格式不正确", submitLogin(login, "1380000000", "abc123"));
        assertEquals("请输入密码", submitLogin(login, "13800000001", ""));
        assertEquals("密码格式不正确", submitLogin(login, "13800000001", "abc"));
        assertEquals("手机号或密码错误", submitLogin(login, "13800000001", "abc999"));
        assertFalse(DrawApp.get().authed());
        assertNull(shadowOf(DrawApp.get()).getNextStartedActivity());
    }

    @Test
    public void failAnswersShowTheServersMessageAndRenewTheImageCaptcha() throws Exception {
        idleFor(1000);
        Activity reg = start(new Intent(DrawApp.get(), RegActvt.class));
        waitCaptcha(reg);
        type(reg, R.id.et_login0, freshMobile());
        type(reg, R.id.et_login1, "abcd");
        idleFor(1000);   // typing takes the user a while
        reg.findViewById(R.id.tv_captcha).performClick();
        assertToast("图形验证码错误");
        // the tried code is spent; the screen asks the session for a new one
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !StubServer.captchaText(DrawApp.get().sid).isEmpty();
            }
        }, 10000));
        assertTrue(reg.findViewById(R.id.tv_captcha).isEnabled());

        type(reg, R.id.et_login2, "123456");
        type(reg, R.id.et_login3, "pwd123");
        reg.findViewById(R.id.btn_main).performClick();
        // The SMS code is wrong for this number, so the screen must stay open with no session
        // stored.
        assertToast("短信验证码错误或已过期");
        assertFalse(reg.isFinishing());
        assertFalse(DrawApp.get().authed());
    }

    @Test
    public void aCodeAskedAgainTooSoonToastsAndCountsDownTheTimeLeft() throws Exception {
        // A fresh number keeps this test's send interval apart from codes that other tests asked
        // for.
        String mobile = freshMobile();
        idleFor(1000);
        Activity reg = start(new Intent(DrawApp.get(), RegActvt.class));
        assertTrue(idleUntil(textEnds(sendCode(reg, mobile), "s"), 10000));
        reg.finish();
        // Two seconds of looper time pass, well within the interval, before a new screen asks
        // again for the same number.
        idleFor(2000);

        Activity again = start(new Intent(DrawApp.get(), RegActvt.class));
        TextView send = sendCode(again, mobile);
        assertToast("获取验证码过于频繁");
        assertTrue(idleUntil(textEnds(send, "s"), 10000));
        // Drops the suffix, so 58s gives 58; the range allows for the seconds already spent since
        // the first code.
        int left = Integer.parseInt(send.getText().toString().replace("s", ""));
        assertTrue(left > 0 && left <= 60);
        assertFalse(send.isEnabled());
    }

    @Test
    public void anExpiredSessionLogsOutAndReturnsToLogin() throws Exception {
        signIn("13800000001", "abc123");
        // the same account signs in on another device, which ends this session
        assertTrue(call("/login", "", "mobile=13800000001&pwd=abc123").contains("SUCCESS"));
        Activity main = launch();
        assertTrue(main instanceof MainActvtV2);
        // The main screen's request with the replaced token is refused, so the app clears its
        // session and asks for the splash screen.
        assertTrue(idleUntil(started(SplashActvt.class), 10000));
        assertFalse(DrawApp.get().authed());
        assertTrue(main.isFinishing());
        Activity splash = follow(main);
        // Four seconds covers the splash countdown, as in launch, after which the splash forwards
        // to Login because no session is left.
        idleFor(4000);
        assertTrue(follow(splash) instanceof LoginActvtV2);
    }

    private static String submitLogin(Activity login, String mobile, String pwd) {
        type(login, R.id.et_login0, mobile);
        type(login, R.id.et_login1, pwd);
        // Clears the previous submission's toast so it cannot be read as this one's.
        ShadowToast.reset();
        // The app ignores a tap within 800 ms of the last one, so the clock is moved on before
        // pressing.
        idleFor(1000);
        login.findViewById(R.id.btn_main).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertToast(String text) {
        // The wait's result is ignored so that, after a timeout, assertEquals reports the text
        // actually shown.
        waitToast(text);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
