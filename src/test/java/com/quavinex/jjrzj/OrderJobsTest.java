/*
 * Runs the cart and order jobs end to end and holds the static helpers that OrderRulesTest reuses.
 * A test starts with setUp, which prepares a user at the server through api, plain form posts
 * carrying the uid and token kept in static fields. setUp then signs the app in as that user and
 * waits until the app agrees. The test drives screens with openFromMe, tap, next and returnTo, and
 * reads results back from the server through cartCount, orders and user. Because uid and token are
 * static, every api call, here or in a class importing these helpers, acts as whoever setUp signed
 * in last.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavinex.jjrzj.stub.server.StubServer;

import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;

import com.quavinex.jjrzj.ui.DrawApp;
import com.sollatro.lszs.teacher.util.SpUtils;

import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.main.SplashActvt;
import com.yayandroid.theactivitymanager.TheActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart and order jobs J28-J36, from the launcher through the app's screens to the backend stand-in. */
public class OrderJobsTest extends AppHost {

    @Test
    public void j28ChangedQuantityIsSentAfterAPauseAndTheTotalFollows() throws Exception {
        // The cart holds one tea at 68.00 and two of item 201 style 2011 at 39.80 each, so the
        // total shown is 68.00 + 2 × 39.80 = 147.60.
        setUp(null, "102:0:1", "201:2011:2");
        Activity cart = openFromMe("购物车");
        assertTrue(waitText(cart, "安吉白茶"));
        assertTrue(texts(cart).contains("￥147.60"));
        tap(cart, "编辑");
        // One tap raises the tea from 1 to 2 and the total at once by 68.00 to 215.60, while the
        // server still holds 1; the changed count is sent only after a pause, within 5 seconds.
        row(cart, "安吉白茶").findViewById(R.id.btnIncrease).performClick();
        assertTrue(texts(cart).contains("￥215.60"));
        assertEquals(1, cartCount("102"));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return cartCount("102") == 2;
            }
        }, 5000));
    }

    @Test
    public void j29DeleteRemovesTheSelectedRowsAndRefusesNone() throws Exception {
        setUp(null, "102:0:1", "201:2011:2");
        Activity cart = openFromMe("购物车");
        assertTrue(waitText(cart, "安吉白茶"));
        tap(cart, "编辑");
        // Unticking the tea leaves only the orange selected, so delete removes just that line, on
        // screen and at the server.
        row(cart, "安吉白茶").findViewById(R.id.check_box).performClick();
        tap(cart, "删除");
        assertTrue(idleUntil(gone(cart, "赣南脐橙"), 5000));
        assertTrue(texts(cart).contains("安吉白茶"));
        assertEquals(-1, cartCount("201"));
        // After this tap no row is selected, as the refusal toast shows, and delete must leave the
        // remaining line at the server untouched.
        tap(cart, "全选");
        tap(cart, "删除");
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartCount("102"));
    }

    @Test
    public void j30CheckoutTakesOnlyTheSelectedRowsAsTheTotalShows() throws Exception {
        setUp(null, "102:0:1", "201:2011:2");
        Activity cart = openFromMe("购物车");
        assertTrue(waitText(cart, "赣南脐橙"));
        // Rows start ticked; unticking the orange leaves 68.00, and the confirm page adds 10.00
        // delivery for 78.00.
        row(cart, "赣南脐橙").findViewById(R.id.check_box).performClick();
        assertTrue(texts(cart).contains("￥68.00"));
        tap(cart, "结算");
        Activity confirm = next(cart);
        assertTrue(waitText(confirm, "提交订单"));
        assertTrue(texts(confirm).contains("安吉白茶"));
        assertFalse(texts(confirm).contains("赣南脐橙"));
        assertTrue(texts(confirm).contains("￥78.00"));
    }

    @Test
    public void j31PickingAnotherAddressRecomputesTheDelivery() throws Exception {
        setUp(null, "102:0:1");
        // A second address in another region is added at the server; picking it on the confirm
        // page moves delivery from 10.00 to 25.00, giving 68.00 + 25.00 = 93.00.
        api("/addAddress", "", "name", "李四", "mobile", "13900000000", "street", "北京中路2号",
                "province", "540000", "city", "540100", "area", "540102");
        Activity confirm = checkout();
        assertTrue(texts(confirm).contains("￥10.00"));
        // Tapping the current address opens the picker, whose result returnTo hands back to the
        // confirm page.
        tap(confirm, "张三");
        Activity pick = next(confirm);
        assertTrue(waitText(pick, "李四"));
        tap(pick, "李四");
        returnTo(confirm, pick);
        assertTrue(waitText(confirm, "￥25.00"));
        assertTrue(texts(confirm).contains("￥93.00"));
    }

    @Test
    public void j32WalletOrderIsPaidAfterThePasswordSheet() throws Exception {
        setUp("13800000001", "102:0:1");
        // The balance is held in cents: paying the 78.00 order must lower it by exactly 7800.
        long balance = user().get("balance").getAsLong();
        Activity confirm = checkout();
        tap(confirm, "提交订单");
        payPassword(confirm, "123456");
        Activity list = next(confirm);
        assertTrue(waitText(list, "已支付"));
        assertEquals(2, orders().get(0).getAsJsonObject().get("tradestatus").getAsInt());
        assertEquals(balance - 7800, user().get("balance").getAsLong());
    }

    @Test
    public void j33OrderListShowsEachOrderWithItsState() throws Exception {
        setUp(null);
        placeOrder("102:0:1");
        placeOrder("201:2011:1");
        // orders lists newest first, so index 0 is the 201 order just placed; it is cancelled
        // while the 102 order stays unpaid. Both totals include 10.00 delivery: 68.00 becomes
        // 78.00 and 39.80 becomes 49.80.
        api("/cancelOrder", "", "orderid", orders().get(0).getAsJsonObject().get("id").getAsString());
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "总计:￥78.00"));
        assertTrue(texts(list).contains("总计:￥49.80"));
        assertTrue(texts(list).contains("已取消"));
        assertTrue(texts(list).contains("去支付"));
    }

    @Test
    public void j34CancelTurnsAnUnpaidOrderCancelled() throws Exception {
        setUp(null);
        placeOrder("102:0:1");
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "去支付"));
        tap(list, "取消订单");
        assertTrue(waitText(list, "已取消"));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The reloaded row is bound again and keeps a single divider in its item list.
        assertEquals(1, ((RecyclerView) row(list, "已取消").findViewById(R.id.rv_order_item)).getItemDecorationCount());
        assertEquals(0, orders().get(0).getAsJsonObject().get("tradestatus").getAsInt());
    }

    @Test
    public void j35PayFromTheListByWeChatEndsAtThePaymentCancel() throws Exception {
        setUp(null);
        placeOrder("102:0:1");
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "去支付"));
        tap(list, "去支付");
        // The pay sheet is a dialog, so its labels are searched in the latest dialog's decor view
        // rather than in the activity.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, "确认支付");
        assertTrue(waitToast("支付取消"));
        // The order keeps tradestatus 1, not the 2 a paid order gets in j32.
        assertEquals(1, orders().get(0).getAsJsonObject().get("tradestatus").getAsInt());
    }

    @Test
    public void j36OrderLineOpensItsItem() throws Exception {
        setUp(null);
        placeOrder("201:2011:1");
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "赣南脐橙"));
        tap(list, "赣南脐橙");
        Activity item = next(list);
        assertTrue(item instanceof ShopItemDetailActvt);
        // The item page is a web page keyed by the WebConfig extra, whose objid and url must both
        // point at item 201.
        WebConfig config = (WebConfig) item.getIntent().getSerializableExtra("web_config");
        assertEquals(201L, config.objid);
        assertTrue(config.url.endsWith("/shopitemdetail/201"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Closes the screens earlier tests left open (a device would have torn them down), so that
     * their pages no longer answer the events of this one.
     */
    @Before
    public void closeScreens() {
        for (Class<? extends Activity> cls : Arrays.asList(SplashActvt.class, MainActvtV2.class, SimpleActvt.class, ShopItemDetailActvt.class)) {
            TheActivityManager.getInstance().finishInstances(cls);
        }
    }

    /**
     * The server identity of the user setUp prepared, sent by api as the apiuid and apitoken
     * headers. Being static and never reset, they carry the last user across tests, so the
     * register path's first calls go out under the previous user.
     */
    private static String uid = "", token = "";

    /**
     * Signs a user in at the server (a fresh registered one when mobile is null), gives it an
     * address, fills its cart with "shopitemid:styleid:count" lines, then signs the app in as it.
     */
    static String setUp(String mobile, String... lines) throws Exception {
        String pwd = "abc123";
        // A fresh number is registered: the session id from changeImgCaptcha goes in as the
        // PHPSESSID cookie, and the image captcha and SMS code are read back from StubServer.
        if (mobile == null) {
            mobile = freshMobile();
            String sid = api("/changeImgCaptcha").get("data").getAsString();
            api("/sendCaptcha", "PHPSESSID=" + sid, "mobile", mobile, "type", "1", "imgcaptcha", StubServer.captchaText(sid));
            serverSignIn(api("/register", "", "mobile", mobile, "captcha", StubServer.lastSmsCode(mobile), "pwd", pwd));
        } else {
            serverSignIn(api("/login", "", "mobile", mobile, "pwd", pwd));
        }
        // An address is added only when the user has none, so repeated runs for one fixed number
        // do not pile up addresses.
        if (api("/getAddressList").getAsJsonObject("data").getAsJsonArray("list").size() == 0) {
            api("/addAddress", "", "name", "张三", "mobile", mobile, "street", "文三路1号",
                    "province", "330000", "city", "330100", "area", "330106");
        }
        // Every existing line id is joined with a trailing comma each and removed in one call, so
        // afterwards the cart holds exactly the given lines.
        String ids = "";
        for (JsonElement e : api("/getCartItemList").getAsJsonObject("data").getAsJsonArray("list")) {
            ids += e.getAsJsonObject().get("id").getAsString() + ",";
        }
        api("/removeCartItem", "", "cartitemids", ids);
        for (String line : lines) {
            // A line such as "201:2011:2" becomes shopitemid 201, styleid 2011, count 2.
            String[] p = line.split(":");
            api("/addCartItem", "", "shopitemid", p[0], "styleid", p[1], "count", p[2]);
        }
        signIn(mobile, pwd);
        // Waiting for the app's uid to match makes sure the app, not just the server, is signed in
        // as this user before any screen is opened.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DrawApp.get().getUidStr().equals(uid);
            }
        }, 10000));
        // The token is re-read from the app's store so later api calls send the same one the app
        // holds after its own sign-in.
        token = SpUtils.getToken();
        return mobile;
    }

    /** Orders "shopitemid:styleid:count" at the server, as buying it now and submitting would. */
    static void placeOrder(String line) throws Exception {
        String[] p = line.split(":");
        // buyShopItem answers with the default address and the sum the server expects; addOrder is
        // then sent with them and a single item keyed "0" whose cartitemid is "0". For "102:0:1"
        // the items field is
        // {"0":{"cartitemid":"0","shopitemid":"102","styleid":"0","count":"1"}}.
        JsonObject prepared = api("/buyShopItem", "", "shopitemid", p[0], "styleid", p[1], "count", p[2]).getAsJsonObject("data");
        api("/addOrder", "", "items", "{\"0\":{\"cartitemid\":\"0\",\"shopitemid\":\"" + p[0] + "\",\"styleid\":\""
                        + p[1] + "\",\"count\":\"" + p[2] + "\"}}",
                "addressid", prepared.getAsJsonObject("address").get("id").getAsString(),
                "sumall", prepared.get("sumall").getAsString());
    }

    static JsonObject user() throws Exception {
        return api("/getUser").getAsJsonObject("data");
    }

    /** The user's orders at the server, newest first. */
    static JsonArray orders() throws Exception {
        // Only the first page of 12 orders is read.
        return api("/getOrderList", "", "page", "1", "pagesize", "12").getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The count of the item's cart line at the server, -1 when there is none. */
    static int cartCount(String shopitemid) throws Exception {
        // Returning -1 tells a missing line apart from a line with count 0.
        for (JsonElement e : api("/getCartItemList").getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("shopitemid").getAsString().equals(shopitemid)) {
                return e.getAsJsonObject().get("count").getAsInt();
            }
        }
        return -1;
    }

    /** Opens the cart, waits for its rows and checks out all of them; answers the confirm page. */
    static Activity checkout() throws Exception {
        final Activity cart = openFromMe("购物车");
        // "合计：" shows before the list arrives; the rows are what checkout takes.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) cart.findViewById(R.id.rv_main)).getChildCount() > 0;
            }
        }, 10000));
        tap(cart, "结算");
        Activity confirm = next(cart);
        assertTrue(waitText(confirm, "提交订单"));
        return confirm;
    }

    /** Types the password on the keypad the page asked for and hands its answer back. */
    static void payPassword(Activity host, String pwd) throws Exception {
        // The keypad is the activity the confirm or list page started; each digit is tapped by its
        // label and the pad's result is handed back as the system would.
        Activity pad = next(host);
        for (char c : pwd.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
        returnTo(host, pad);
    }

    /** Hands the result a finished activity set back to the one that started it, as the system would. */
    static void returnTo(Activity host, Activity child) {
        // The child must already be finishing, so its result code and data are final;
        // receiveResult delivers them to the host's onActivityResult with the child's starting
        // intent, and idleFor lets the host react.
        assertTrue(child.isFinishing());
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleFor(10);
    }

    /** Waits for the app to ask for a new activity and starts it. */
    static Activity next(Activity from) throws Exception {
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // tap clears the queue of started activities before clicking, so this only sees an
                // activity the latest tap or its replies asked for; follow then starts it.
                return shadowOf(DrawApp.get()).peekNextStartedActivity() != null;
            }
        }, 10000));
        return follow(from);
    }

    static Callable<Boolean> gone(final Activity a, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(a).contains(text);
            }
        };
    }

    /** The payOrder requests the app sends from now on, each as its form parameters. */
    static List<Map<String, String>> payOrdersSent() {
        // Each call adds its own listener and list, so a list only gathers payOrder requests
        // finishing after it was made. A body "orderid=8&paychannel=2" becomes {orderid=8,
        // paychannel=2}; a name without "=" maps to an empty value, and only values are
        // URL-decoded.
        final List<Map<String, String>> sent = new ArrayList<>();
        DrawApp.get().getQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                if (request.getUrl().endsWith("/payOrder")) {
                    Map<String, String> form = new HashMap<>();
                    try {
                        for (String pair : new String(request.getBody(), "UTF-8").split("&")) {
                            form.put(pair.split("=")[0], pair.split("=").length > 1 ? URLDecoder.decode(pair.split("=")[1], "UTF-8") : "");
                        }
                    } catch (Exception e) {
                        // The listener cannot throw a checked exception, so a decoding failure is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                    sent.add(form);
                }
            }
        });
        return sent;
    }

    /** The list row that shows the text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the matching text view until the next parent is the RecyclerView, giving the
        // whole item view so its own buttons can be looked up.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Keeps the id and apitoken from a login or register reply for later api calls.
     */
    private static void serverSignIn(JsonObject reply) {
        JsonObject user = reply.getAsJsonObject("data");
        uid = user.get("id").getAsString();
        token = user.get("apitoken").getAsString();
    }

    static JsonObject api(String path, String... cookieAndParams) throws Exception {
        // The first vararg is the Cookie value, sent only when varargs are given; the rest are
        // name/value pairs. api("/addCartItem", "", "shopitemid", "102", "count", "1") posts
        // shopitemid=102&count=1& with an empty cookie. Values are URL-encoded, names are not, and
        // an unpaired last name is dropped by the loop bound.
        String[] headers = cookieAndParams.length > 0
                ? new String[] {"apiuid", uid, "apitoken", token, "Cookie", cookieAndParams[0]}
                : new String[] {"apiuid", uid, "apitoken", token};
        StringBuilder form = new StringBuilder();
        for (int i = 1; i + 1 < cookieAndParams.length; i += 2) {
            form.append(cookieAndParams[i]).append('=').append(URLEncoder.encode(cookieAndParams[i + 1], "UTF-8")).append('&');
        }
        return JsonParser.parseString(post(path, form.toString(), headers)).getAsJsonObject();
    }

    /** Launches the app, opens the 我的 tab and taps one of its portal cells; answers the page it opens. */
    static Activity openFromMe(String cell) throws Exception {
        Activity main = launch();
        tap(main, "我的");
        // The portal cells appear only after the tab has loaded, so the cell's text is waited for
        // before tapping.
        assertTrue(waitText(main, cell));
        tap(main, cell);
        return follow(main);
    }

    /** Taps the visible view showing the text, or the nearest ancestor that takes clicks. */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        // Climbs to the first view with a click listener, ending at the root when none has one.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // A second of idling first lets earlier replies and delays settle so the click acts on a
        // finished screen.
        idleFor(1000);
        // Only what this tap asks for is started next.
        shadowOf(DrawApp.get()).clearNextStartedActivities();
        v.performClick();
        // A short idle lets the click's immediate work run before the caller checks.
        idleFor(10);
    }
}
