/*
 * Drives the profile features end to end against the stub server. Each test signs in or registers
 * a user, opens the 我的 tab, and walks rows and forms through the tap and type helpers. It then
 * checks the screen text or toast and the user or address the server now holds. The static helpers
 * at the bottom are shared with ProfileRulesTest: newUser and signedIn set up a session, userTab,
 * tap and clickText move between activities, serverUser polls a reloaded user against a Check, and
 * serverAddress seeds an address and waits for its bus reply. A session must exist before userTab
 * is opened.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.data.center.PageCenter;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;

import org.junit.Test;

import de.greenrobot.event.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13, jobs J37-J46: the user tab, avatar, nickname, pay password, real-name check, bank card, addresses. */
public class ProfileJobsTest extends AppHost {

    @Test
    public void j37SummaryShowsTheUserAndItsGridOpensPages() throws Exception {
        // signedIn returns only once the current user carries this mobile and a non-empty sid, so
        // the User read on the next line is the one from the sign-in reply.
        signedIn("13800000001");
        final Activity main = userTab();
        final User user = DrawApp.get().getCurrentUser();
        // The name is polled because it appears only after the user reply is bound to the tab. The
        // balance check below relies on the same load and formats the cents with the app's own
        // FormatHelper, so the expected text matches the app's format.
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(main).contains(user.name);
            }
        }, 10000));
        assertTrue(texts(main).contains(FormatHelper.formatCents(user.balance)));
        assertTrue(texts(main).contains("我的资料"));
        assertTrue(texts(main).contains("设置"));
        // tap follows from main each time, so every row opens its own page while main stays usable
        // for the next tap.
        assertTrue(texts(tap(main, "收货地址")).contains("地址列表"));
        assertTrue(texts(tap(main, "我的资料")).contains("我的资料"));
    }

    @Test
    public void j38AvatarIsPickedCompressedStoredAndSent() throws Exception {
        // A freshly registered mobile means the avatar checks below see only this test's change.
        newUser();
        Activity main = userTab();
        View avatar = main.findViewById(R.id.civ_avatar);
        avatar.performClick();
        // The avatar click must have started an activity for result with ACTION_GET_CONTENT. The
        // test answers it with a file URI from picture(), as a gallery would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        assertTrue(waitToast("修改头像成功"));
        // Success is checked twice: by the toast, and by the user reloaded from the server, whose
        // avatar path now ends in .png.
        assertTrue(serverUser(new Check() {
            public boolean holds(User u) {
                return u.avatar != null && u.avatar.endsWith(".png");
            }
        }));
    }

    @Test
    public void j39NicknameIsEditedFromTheNameRow() throws Exception {
        newUser();
        Activity info = tap(userTab(), "我的资料");
        Activity edit = tap(info, R.id.item_name);
        assertTrue(texts(edit).contains("编辑昵称"));
        // the name field opens with the keyboard up
        assertTrue(shadowOf((InputMethodManager) edit.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // type fills the input inside the line_nickname row.
        type(edit, R.id.line_nickname, "茶友小王");
        edit.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("编辑成功"));
        assertTrue(serverUser(new Check() {
            public boolean holds(User u) {
                return "茶友小王".equals(u.name);
            }
        }));
    }

    @Test
    public void j40PayPasswordIsSetThenChanged() throws Exception {
        newUser();
        Activity info = tap(userTab(), "我的资料");
        // For a new user without a pay password, this row opens the set form with only the new
        // password and its confirmation.
        Activity set = tap(info, R.id.item_paypwd);
        assertTrue(texts(set).contains("设置支付密码"));
        type(set, R.id.line_newpwd, "111111");
        type(set, R.id.line_newpwd_confirm, "111111");
        set.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("设置支付密码成功"));
        assertTrue(serverUser(new Check() {
            public boolean holds(User u) {
                return u.haspaypwd == 1;
            }
        }));
        // info is still the profile page. Once haspaypwd is 1, the same row opens the change form,
        // which also asks for the old password.
        Activity change = tap(info, R.id.item_paypwd);
        assertTrue(texts(change).contains("修改支付密码"));
        type(change, R.id.line_oldpwd, "111111");
        type(change, R.id.line_newpwd, "222222");
        type(change, R.id.line_newpwd_confirm, "222222");
        change.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("修改支付密码成功"));
    }

    @Test
    public void j41RealNameCheckGoesUnderReview() throws Exception {
        newUser();
        Activity info = tap(userTab(), "我的资料");
        Activity auth = tap(info, R.id.item_auth);
        type(auth, R.id.line_realname, "王小明");
        // An 18-character number ending in X passes the format check; the rules test shows that
        // "12345" is refused.
        type(auth, R.id.line_idcardno, "11010119900307123X");
        auth.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("提交成功"));
        // A successful submit closes the form by itself.
        assertTrue(auth.isFinishing());
        tap(info, R.id.item_auth);
        // Once the check is submitted, tapping the row raises this toast at once, so the latest
        // toast is read directly instead of waited for.
        assertEquals("审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertTrue(serverUser(new Check() {
            public boolean holds(User u) {
                // The server-side user must hold status 2 together with the submitted real name.
                return u.status == 2 && "王小明".equals(u.realname);
            }
        }));
    }

    @Test
    public void j42BankCardRowOpensThePlaceholder() throws Exception {
        signedIn("13800000002");
        Activity info = tap(userTab(), "我的资料");
        assertTrue(texts(tap(info, R.id.item_card)).contains("添加银行卡"));
    }

    @Test
    public void j43AddressListShowsMyAddresses() throws Exception {
        newUser();
        // The address is seeded before the list opens, so the list's first load must show it. The
        // row joins the region names for codes 330000, 330100 and 330106 with the street, giving
        // 浙江省杭州市西湖区文三路 1 号.
        serverAddress("李雷", "13912345678", 330000, 330100, 330106, "文三路 1 号");
        Activity list = tap(userTab(), "收货地址");
        assertTrue(waitText(list, "浙江省杭州市西湖区文三路 1 号"));
        assertTrue(texts(list).contains("李雷"));
        assertTrue(texts(list).contains("13912345678"));
    }

    @Test
    public void j44AddressIsAddedWithARegionFromThePicker() throws Exception {
        newUser();
        Activity list = tap(userTab(), "收货地址");
        Activity add = tap(list, "添加");
        type(add, R.id.line_name, "韩梅梅");
        type(add, R.id.line_mobile, "13912340000");
        type(add, R.id.line_detail, "东直门内大街 2 号");
        tap(add, "选择省市区");
        // The picker dialog was opened by the 选择省市区 tap just above. pickRegion picks the three
        // names in order.
        pickRegion("北京市", "市辖区", "东城区");
        // The form joins the picked names as shown in the picker. The saved row below expects
        // 北京市北京市东城区 instead, so the list renders the city differently from the picker's 市辖区.
        assertTrue(texts(add).contains("北京市市辖区东城区"));
        add.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("添加成功"));
        assertTrue(add.isFinishing());
        assertTrue(waitText(list, "北京市北京市东城区东直门内大街 2 号"));
    }

    @Test
    public void j45AddressIsEditedAndKeepsItsRegion() throws Exception {
        newUser();
        // These region codes must come back as 广东省深圳市南山区 when the address is opened for editing.
        serverAddress("李雷", "13912345678", 440000, 440300, 440305, "科技园 3 栋");
        Activity list = tap(userTab(), "收货地址");
        assertTrue(waitText(list, "李雷"));
        Activity edit = tap(list, "李雷");
        // The edit form opens already filled with the stored region. Saving after changing only
        // the name must therefore keep the region, which the full list line checks.
        assertTrue(texts(edit).contains("广东省深圳市南山区"));
        type(edit, R.id.line_name, "李梅");
        edit.findViewById(R.id.btn_main).performClick();
        assertTrue(waitToast("编辑成功"));
        assertTrue(waitText(list, "李梅"));
        assertTrue(texts(list).contains("广东省深圳市南山区科技园 3 栋"));
    }

    @Test
    public void j46AddressIsDeletedByLongPress() throws Exception {
        newUser();
        serverAddress("李雷", "13912345678", 310000, 310100, 310104, "衡山路 4 号");
        final Activity list = tap(userTab(), "收货地址");
        assertTrue(waitText(list, "李雷"));
        // find returns the label. The loop then climbs to the nearest long-clickable ancestor, so
        // the long press lands on the list row.
        View row = find(list.getWindow().getDecorView(), "李雷");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press opens a dialog, and its 删除地址 item deletes the address. The list is then
        // polled until the name has gone.
        clickText(ShadowDialog.getLatestDialog(), "删除地址");
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !texts(list).contains("李雷");
            }
        }, 10000));
    }

    // ---------------------------------------------------------------- helpers (also used by ProfileRulesTest)

    interface Check {
        /**
         * A predicate that serverUser applies to the current user after the reload.
         */
        boolean holds(User u);
    }

    /** Registers a fresh mobile through the app's PageCenter (image code, SMS code, register); the session is stored. */
    static String newUser() {
        // The image captcha is looked up by the current session's sid, so a signed-in session is
        // needed before a new user can be registered.
        signedIn("13800000001");
        final String sid = DrawApp.get().getCurrentUser().sid;
        // The steps must run in this order: load an image captcha for the sid, send the SMS code
        // using that captcha's text, then register with the SMS code. Each step polls the stub
        // server or the app until its request has been answered.
        PageCenter.changeImgCaptcha();
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !StubServer.captchaText(sid).isEmpty();
            }
        }, 10000));
        final String mobile = freshMobile();
        PageCenter.sendCaptcha(mobile, StubServer.captchaText(sid));
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.lastSmsCode(mobile) != null;
            }
        }, 10000));
        // Registering replaces the current user with the new mobile, which is what the wait
        // checks. The password matches the one signedIn uses for seeded users.
        PageCenter.register(mobile, StubServer.lastSmsCode(mobile), "abc123");
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mobile.equals(DrawApp.get().getCurrentUser().mobile);
            }
        }, 10000));
        // The mobile is returned so that callers can later read SMS codes sent to it from the stub
        // server.
        return mobile;
    }

    /**
     * Signs a seeded user in and waits for its reply (SpUtils.cachedToken outlives a test, so
     * DrawApp.authed() alone can hold before the reply is in).
     */
    static void signedIn(final String mobile) {
        // The wait requires both the matching mobile and a non-empty sid, which only the sign-in
        // reply supplies.
        signIn(mobile, "abc123");
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mobile.equals(DrawApp.get().getCurrentUser().mobile) && !DrawApp.get().getCurrentUser().sid.isEmpty();
            }
        }, 10000));
    }

    /** Starts the app and opens its 我的 tab. */
    static Activity userTab() throws Exception {
        Activity main = launch();
        // The tab is chosen by its visible label; clickText climbs to the view that handles the
        // click.
        clickText(main, "我的");
        return main;
    }

    /** Reloads the user from the server (PageCenter.getUser) until the check holds. */
    static boolean serverUser(final Check check) {
        // getUser asks the server again. The check then runs on whatever DrawApp holds, and null
        // is treated as not yet loaded.
        PageCenter.getUser();
        return idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                User u = DrawApp.get().getCurrentUser();
                return u != null && check.holds(u);
            }
        }, 10000);
    }

    /** Stores an address through the app's OpenCenter, as the add page would. */
    static void serverAddress(String name, String mobile, long province, long city, long area, String street) {
        // province, city and area are region codes, which the list later shows as names.
        final Address a = new Address();
        a.name = name;
        a.mobile = mobile;
        a.province = province;
        a.city = city;
        a.area = area;
        a.street = street;
        // Replies is registered before addAddress so the reply cannot be missed. It is
        // unregistered afterwards so that later bus events do not reach it.
        final Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        OpenCenter.addAddress(a);
        assertTrue(idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The address counts as stored once the bus has carried ADD_ADDRESS_CODE.
                return replies.codes.contains(OpenCenter.ADD_ADDRESS_CODE);
            }
        }, 10000));
        EventBus.getDefault().unregister(replies);
    }

    /** Notes the codes of the app's bus events. */
    public static class Replies {
        /**
         * A CopyOnWriteArrayList lets onEvent add codes from the bus's posting thread while the
         * test's wait reads the list.
         */
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        /**
         * EventBus finds this handler by its onEvent name and MainEvent parameter.
         */
        public void onEvent(MainEvent event) {
            codes.add(event.code);
        }
    }

    /**
     * Taps the view showing the text, then returns the activity the tap started, found through
     * follow.
     */
    static Activity tap(Activity from, String text) throws Exception {
        clickText(from, text);
        return follow(from);
    }

    /** Taps a setting row (LSettingItem takes clicks on its inner root layout). */
    static Activity tap(Activity from, int rowId) throws Exception {
        // A short idle lets the click post its start request before follow looks for the new
        // activity.
        from.findViewById(rowId).findViewById(R.id.rootLayout).performClick();
        idleFor(10);
        return follow(from);
    }

    static void clickText(Activity activity, String text) {
        // The search starts at the window's decor view, so any visible part of the screen can
        // match.
        click(find(activity.getWindow().getDecorView(), text));
    }

    static void clickText(Dialog dialog, String text) {
        click(find(dialog.getWindow().getDecorView(), text));
    }

    private static void click(View view) {
        assertNotNull(view);
        // The loop climbs from the found view to the nearest ancestor with a click listener,
        // stopping at the root if none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A 10 ms idle runs what the click posted to the main looper.
        idleFor(10);
    }

    /** Types into the input of a labelled line (et_input_value inside the given row). */
    static void type(Activity activity, int lineId, String text) {
        // The row id names the labelled line, and typeLine writes into its input.
        typeLine(activity.findViewById(lineId), text);
    }

    /** Picks province, city and county in the region picker dialog. */
    static void pickRegion(String... names) {
        // The latest dialog must be the region picker opened by the preceding tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String name : names) {
            // The list is searched for again for each name, since each pick can change what the
            // dialog shows.
            ListView list = findList(dialog.getWindow().getDecorView());
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each adapter item is a String array whose second element is the shown name. A
                // name that is not in the list is skipped without failing.
                if (name.equals(((String[]) list.getAdapter().getItem(i))[1])) {
                    // The click passes a null view, with position and id both set to i.
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        idleFor(10);
    }

    /**
     * Depth-first search in child order that returns the first ListView, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small PNG in the app's cache, as a gallery pick would hand over. */
    static File picture() throws Exception {
        // The file is always cache/pick.png, so each call overwrites the previous picture.
        File file = new File(DrawApp.get().getCacheDir(), "pick.png");
        // A 400 by 300 bitmap is filled with one opaque colour and written as PNG.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4A90D9);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
