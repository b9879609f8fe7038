/*
 * Drives the account flows end to end under Robolectric. The tests fill form fields, tap buttons
 * and idle the main looper until an expected activity start or profile change appears, then check
 * the current user. launch, follow, idleUntil, idleFor, post, freshMobile, signIn and fragView are
 * inherited from AppHost. StubServer plays the backend and exposes the captcha text and the last
 * SMS code it issued, so the tests can type them. The helpers below find views by id or by visible
 * text, send a code, drag a list, and mark the profile stale so a reload can be detected.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.sign.FpwdActvt;
import com.quavinex.jjrzj.ui.actvt.sign.LoginActvtV2;
import com.quavinex.jjrzj.ui.actvt.sign.RegActvt;
import com.quavinex.jjrzj.ui.actvt.user.UserFrag;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs J02–J06, from the launcher through the app's screens to the backend stand-in. */
public class AccountJobsTest extends AppHost {

    /** A new process holds no token; under Robolectric the static cache keeps the last test's. */
    @Before
    public void noTokenLeftFromAnotherTest() {
        SpUtils.cachedToken = null;
    }

    @Test
    public void signInWithMobileAndPassword() throws Exception {
        // With the token cache cleared, the first screen is expected to be the login form, as the
        // next line asserts.
        Activity login = launch();
        assertTrue(login instanceof LoginActvtV2);
        type(login, R.id.et_login0, "13800000001");
        type(login, R.id.et_login1, "abc123");
        login.findViewById(R.id.btn_main).performClick();
        // idleUntil keeps idling until started sees a request for the main screen or 10000 runs
        // out.
        assertTrue(idleUntil(started(MainActvtV2.class), 10000));
        assertTrue(login.isFinishing());
        // Comparing the mobile shows that the app's current user came from this sign-in.
        assertEquals("13800000001", DrawApp.get().getCurrentUser().mobile);
    }

    @Test
    public void registerWithImageCaptchaAndSmsCode() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.tv_to_reg).performClick();
        // follow(login) gives the screen the tap opened, checked by the instanceof below.
        Activity reg = follow(login);
        assertTrue(reg instanceof RegActvt);
        // A fresh mobile keeps registration from clashing with an account an earlier test made on
        // the stub server.
        String mobile = freshMobile();
        TextView send = sendCode(reg, mobile);
        // Once the code is sent, the button text becomes a countdown ending in "s", and the button
        // stays disabled while it runs.
        assertTrue(idleUntil(textEnds(send, "s"), 10000));
        assertFalse(send.isEnabled());
        type(reg, R.id.et_login2, StubServer.lastSmsCode(mobile));
        type(reg, R.id.et_login3, "pwd123");
        reg.findViewById(R.id.btn_main).performClick();
        assertTrue(idleUntil(started(MainActvtV2.class), 10000));
        // Both forms must finish, so registering also closes the login screen beneath it.
        assertTrue(reg.isFinishing() && login.isFinishing());
        assertEquals(mobile, DrawApp.get().getCurrentUser().mobile);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String mobile = freshMobile();
        // Creates the account from outside the app. First a new session id, then the image captcha
        // answer for that session to get an SMS code, then registration with the password old123.
        String sid = data(call("/changeimgcaptcha", "", ""));
        call("/sendcaptcha", sid, "type=1&mobile=" + mobile + "&imgcaptcha=" + StubServer.captchaText(sid));
        call("/register", sid, "mobile=" + mobile + "&pwd=old123&captcha=" + StubServer.lastSmsCode(mobile));

        Activity login = launch();
        login.findViewById(R.id.tv_to_pwd).performClick();
        Activity fpwd = follow(login);
        assertTrue(fpwd instanceof FpwdActvt);
        TextView send = sendCode(fpwd, mobile);
        assertTrue(idleUntil(textEnds(send, "s"), 10000));
        type(fpwd, R.id.et_login2, StubServer.lastSmsCode(mobile));
        type(fpwd, R.id.et_login3, "new456");
        fpwd.findViewById(R.id.btn_main).performClick();
        assertTrue(idleUntil(started(MainActvtV2.class), 10000));
        assertTrue(fpwd.isFinishing() && login.isFinishing());
        assertEquals(mobile, DrawApp.get().getCurrentUser().mobile);
        // The backend must now accept new456, which proves the reset reached the server and not
        // only the app's state.
        assertTrue(call("/login", "", "mobile=" + mobile + "&pwd=new456").contains("SUCCESS"));
    }

    @Test
    public void theProfileIsRefreshedOnTheMainScreenAndByPull() throws Exception {
        signIn("13800000001", "abc123");
        // Overwriting the name with a marker lets fresh() tell when the main screen's reload has
        // replaced the cached profile.
        staleProfile();
        // Starting from an empty online config, the assertion below proves that launching fetched
        // splash_img again.
        SpOnlineConfig.setConfig(new HashMap<String, String>());
        Activity main = launch();
        assertTrue(main instanceof MainActvtV2);
        assertTrue(idleUntil(fresh(), 10000));
        assertFalse(SpOnlineConfig.getConfig().get("splash_img").isEmpty());
        String name = DrawApp.get().getCurrentUser().name;

        // The user tab is reached by tapping its title, the last of Extras' tab titles.
        clickText(main.getWindow().getDecorView(), "我的");
        View userTab = userTab(main);
        TextView tvName = (TextView) userTab.findViewById(R.id.tv_name);
        assertEquals(name, tvName.getText().toString());
        // The profile is marked stale again, so the second wait proves that the pull on the tab's
        // refresh layout reloaded it.
        staleProfile();
        pull(userTab.findViewById(R.id.stl_main));
        assertTrue(idleUntil(fresh(), 10000));
        assertEquals(name, tvName.getText().toString());
    }

    @Test
    public void signOutFromSettings() throws Exception {
        signIn("13800000001", "abc123");
        Activity main = launch();
        clickText(main.getWindow().getDecorView(), "我的");
        idleFor(1000);
        clickText(userTab(main), "设置");
        Activity settings = follow(main);
        idleFor(1000);
        // The first 退出登录 is the settings row. The second tap hits the matching entry in the latest
        // dialog shown, found in that dialog's own window.
        clickText(settings.findViewById(R.id.item_logout), "退出登录");
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "退出登录");
        // Runs the main-looper tasks the tap posted, so sign-out has finished before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(DrawApp.get().authed());
        assertEquals(0, DrawApp.get().getUid());
        assertTrue(settings.isFinishing() && main.isFinishing());
        Activity login = follow(settings);
        assertTrue(login instanceof LoginActvtV2);
        // The login screen opened after sign-out still has the last mobile filled in.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_login0)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the captcha image, types the mobile and its text, and taps "get code". */
    static TextView sendCode(Activity form, String mobile) {
        // The captcha answer is looked up by the app's current sid, so the image for that session
        // must be loaded before typing.
        waitCaptcha(form);
        type(form, R.id.et_login0, mobile);
        type(form, R.id.et_login1, StubServer.captchaText(DrawApp.get().sid));
        TextView send = (TextView) form.findViewById(R.id.tv_captcha);
        send.performClick();
        return send;
    }

    static void waitCaptcha(final Activity form) {
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the session's captcha image, wide, in place of the square placeholder
                Drawable d = ((ImageView) form.findViewById(R.id.iv_imgcaptcha)).getDrawable();
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() > ((BitmapDrawable) d).getBitmap().getHeight();
            }
        }, 10000));
    }

    static Callable<Boolean> textEnds(final TextView view, final String end) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().endsWith(end);
            }
        };
    }

    /** True once the app has asked for an activity of the class (the request is left in place). */
    static Callable<Boolean> started(final Class<? extends Activity> cls) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(DrawApp.get()).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(cls.getName());
            }
        };
    }


    static View userTab(Activity main) {
        return fragView(main, UserFrag.class);
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = findAny(root, text);
        // Climbs to the nearest clickable ancestor. If findAny matched nothing, v is null and this
        // throws NullPointerException, failing the test.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Any TextView under v, shown or not, whose text is exactly the text. */
    private static View findAny(View v, String text) {
        // The search is depth-first in child order, so when the text appears twice the first match
        // wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findAny(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drags the list down far enough to refresh. */
    static void pull(View layout) {
        // All events share the down time t. The finger goes down at y 10, moves to 200 and then
        // 400 over 100 ms, and lifts at 150 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 400, 0));
    }

    private static void staleProfile() {
        User user = DrawApp.get().getCurrentUser();
        user.name = "旧资料";
        // setUser stores the edited user, so the marker name is what the app holds until a reload
        // replaces it.
        DrawApp.get().setUser(user);
    }

    private static Callable<Boolean> fresh() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"旧资料".equals(DrawApp.get().getCurrentUser().name);
            }
        };
    }

    /** A request to the backend from outside the app (another device); returns the reply body. */
    static String call(String path, String sid, String form) throws Exception {
        // The session travels in a PHPSESSID cookie. An empty sid sends that cookie with an empty
        // value.
        return post(path, form, "Cookie", "PHPSESSID=" + sid);
    }

    static String data(String reply) {
        // Reads the string field data of the JSON reply, for example the new session id from
        // /changeimgcaptcha.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
    }
}
