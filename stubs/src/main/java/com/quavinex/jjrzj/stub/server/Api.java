// Stand-in for the app's own HTTP backend (stubs/): the /openapi endpoints that PageCenter, SignCenter and
// OpenCenter call, worked out from what the app sends and reads, over in-memory data that starts from seed.json.
// There is no SMS gateway and no payment provider: SMS codes go to the console (and StubServer.lastSmsCode),
// Alipay/WeChat answers are charges for the app's payment stand-in, which never completes them.
package com.quavinex.jjrzj.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavinex.jjrzj.stub.server.Model.Address;
import com.quavinex.jjrzj.stub.server.Model.Cart;
import com.quavinex.jjrzj.stub.server.Model.Collect;
import com.quavinex.jjrzj.stub.server.Model.Comment;
import com.quavinex.jjrzj.stub.server.Model.Headline;
import com.quavinex.jjrzj.stub.server.Model.Item;
import com.quavinex.jjrzj.stub.server.Model.Order;
import com.quavinex.jjrzj.stub.server.Model.OrderItem;
import com.quavinex.jjrzj.stub.server.Model.Owned;
import com.quavinex.jjrzj.stub.server.Model.Sms;
import com.quavinex.jjrzj.stub.server.Model.Style;
import com.quavinex.jjrzj.stub.server.Model.Trade;
import com.quavinex.jjrzj.stub.server.Model.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.quavinex.jjrzj.stub.server.StubServer.GSON;

final class Api {

    static final String NEED_LOGIN = "NEED_LOGIN";
    private static final long SMS_WAIT = 60, SMS_TTL = 10 * 60 * 1000L;

    /** A refused request: ret is the reply status, the message its data. */
    static final class Fail extends RuntimeException {
        final String ret;

        Fail(String ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;
    private final JsonObject seed;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();   // session id -> image code ("" once used)
    private final Map<String, Sms> sms = new HashMap<>();           // mobile:type -> last code sent
    private final Map<String, String> lastSms = new HashMap<>();    // mobile -> last code sent
    private final Map<Long, Headline> headlines = new LinkedHashMap<>();
    private final Map<Long, Item> items = new LinkedHashMap<>();
    private final List<JsonObject> catas = new ArrayList<>(), ads = new ArrayList<>(), events = new ArrayList<>(), notices = new ArrayList<>();
    private final JsonArray types;
    private final Map<String, Long> coupons = new HashMap<>();      // unused code -> cents
    private final Set<String> thumbups = new HashSet<>();           // uid:objtype:objid
    private final List<Comment> comments = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Cart> carts = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Trade> trades = new ArrayList<>();

    Api(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        types = seed.getAsJsonArray("headlineTypes");
        for (JsonElement e : seed.getAsJsonArray("headlines")) {
            Headline h = GSON.fromJson(e, Headline.class);
            headlines.put(h.id, h);
        }
        for (JsonElement e : seed.getAsJsonArray("items")) {
            Item it = GSON.fromJson(e, Item.class);
            if (it.promoprice == 0) it.promoprice = it.price;   // promoprice is the price it sells at
            items.put(it.id, it);
        }
        for (JsonElement e : seed.getAsJsonArray("catas")) catas.add(e.getAsJsonObject());
        Collections.sort(catas, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(a.get("rank").getAsLong(), b.get("rank").getAsLong());
            }
        });
        for (JsonElement e : seed.getAsJsonArray("ads")) ads.add(e.getAsJsonObject());
        Collections.sort(ads, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return a.get("idx").getAsInt() - b.get("idx").getAsInt();
            }
        });
        // Events give their start and end in days from the server's start, so some are always running.
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray days = o.remove("days").getAsJsonArray();
            o.addProperty("start", now + days.get(0).getAsLong() * 86400000L);
            o.addProperty("end", now + days.get(1).getAsLong() * 86400000L);
            events.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) notices.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            coupons.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("amount").getAsLong());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.pwd = e.getAsJsonObject().get("pwd").getAsString();
            u.paypwd = e.getAsJsonObject().has("paypwd") ? e.getAsJsonObject().get("paypwd").getAsString() : "";
            u.haspaypwd = u.paypwd.isEmpty() ? 0 : 1;
            u.appconfig = appconfig();
            users.put(u.id, u);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject call(String path, Req r) {
        r.user = auth(r);
        try {
            return route(path, r);
        } catch (Fail f) {
            return env(f.ret, f.getMessage());
        } catch (RuntimeException e) {   // a malformed items parameter and the like
            return env("FAIL", "参数错误");
        }
    }

    private JsonObject route(String p, Req r) {
        switch (p) {
            case "/changeimgcaptcha": return changeCaptcha(r);
            case "/sendcaptcha": return sendSms(r);
            case "/register": return register(r);
            case "/login": return login(r);
            case "/thirdlogin": throw fail("暂不支持第三方登录");
            case "/editpwd": return editPwd(r);
            case "/getuser": return ok(userJson(me(r)));
            case "/editinfo": return editInfo(r);
            case "/setpaypwd": return setPaypwd(r);
            case "/submitauth": return submitAuth(r);
            case "/setumtoken": me(r).umtoken = r.s("umtoken"); return ok("设置成功");
            case "/getsplash": return splash(r);
            case "/getadlist": return adList(r);
            case "/getheadlinetypelist": return ok(list(types));
            case "/getheadlinelist": return headlineList(r);
            case "/getheadlinedetail": return headlineDetail(r);
            case "/getcommontlistforheadline": return commentList(r);
            case "/addcomment": return addComment(r);
            case "/addthumbup": return thumbup(r, true);
            case "/cancelthumbup": return thumbup(r, false);
            case "/addcollect": return collect(r, true);
            case "/cancelcollect": return collect(r, false);
            case "/getcollectlist": return collectList(r);
            case "/geteventlist": return eventList(r);
            case "/getntclist": return ntcList(r);
            case "/getshopcatalist": return ok(list(catas));
            case "/getactiveshopcatalist": return activeCatas(r);
            case "/getshopitemlist": return itemList(r);
            case "/searchshopitem": return search(r);
            case "/getshopitemdetail": return ok(item(r.l("id")));
            case "/getcartitemlist": return cartList(r);
            case "/addcartitem": return addCart(r);
            case "/removecartitem": return removeCart(r);
            case "/updatecartitems": return updateCart(r);
            case "/buyshopitem": return buy(r);
            case "/prepareorder": return checkout(me(r), lines(r, me(r)));
            case "/computedelivery": return computeDelivery(r);
            case "/addorder": return addOrder(r);
            case "/getorderlist": return page(mine(orders, me(r)), r);
            case "/cancelorder": return cancelOrder(r);
            case "/payorder": return payOrder(r);
            case "/getaddresslist": return ok(list(mine(addresses, me(r))));
            case "/addaddress": return saveAddress(r, null);
            case "/editaddress": return saveAddress(r, r.l("id"));
            case "/deleteaddress": return deleteAddress(r);
            case "/gettradelist": return page(mine(trades, me(r)), r);
            case "/recharge": return recharge(r);
            case "/withdraw": return withdraw(r);
            case "/rechargebycoupon": return rechargeByCoupon(r);
            default: throw fail("未知的接口");
        }
    }

    /** The web pages the app opens in its WebView (a headline, an item, an event), or null when there is none. */
    synchronized String html(String path) {
        long id = Req.parse(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/open/headlinedetail/") || path.startsWith("/headline/detail/")) {
            Headline h = headlines.get(id);
            return h == null ? null : webPage(h.title, "<p>" + esc(h.source) + "</p>" + h.content);
        }
        if (path.startsWith("/open/shopitemdetail/") || path.startsWith("/sale/shopitemdetail/")) {
            Item it = items.get(id);
            return it == null ? null : webPage(it.title, "<img src=\"" + it.cover + "\" style=\"width:100%\"><p>¥"
                    + String.format(Locale.ROOT, "%.2f", it.promoprice / 100.0) + "</p><p>" + esc(it.description) + "</p>");
        }
        for (JsonObject e : events) {
            if (path.startsWith("/open/eventdetail/") && e.get("id").getAsLong() == id) {
                return webPage(e.get("name").getAsString(), "<p>" + esc(e.get("intro").getAsString()) + "</p>");
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String webPage(String title, String body) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject env(String ret, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject ok(Object data) {
        return env("SUCCESS", data);
    }

    private static Fail fail(String msg) {
        return new Fail("FAIL", msg);
    }

    private static JsonObject list(Object all) {
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(all));
        return o;
    }

    /** The requested page (1-based page, pagesize) of a list; past the end an empty list. */
    private static <T> List<T> slice(List<T> all, Req r) {
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : 12;
        int from = (Math.max(r.i("page"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static <T> JsonObject page(List<T> all, Req r) {
        return ok(list(slice(all, r)));
    }

    /** The user's records, newest first. */
    private static <T extends Owned> List<T> mine(List<T> all, User u) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (t.uid == u.id) out.add(0, t);
        return out;
    }

    private long next() {
        return ++seq;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? Long.parseLong(o.get(key).getAsString().trim()) : 0;
    }

    private User auth(Req r) {
        User u = users.get(Req.parse(r.header("apiuid")));
        if (u != null && !u.apitoken.isEmpty() && u.apitoken.equals(r.header("apitoken"))) return u;
        for (User x : users.values()) if (!r.sid.isEmpty() && r.sid.equals(x.sid)) return x;
        return null;
    }

    private static User me(Req r) {
        if (r.user == null) throw new Fail(NEED_LOGIN, "身份校验失败");
        return r.user;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private HashMap<String, String> appconfig() {
        HashMap<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("appconfig").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    private JsonObject userJson(User u) {
        u.cartcount = mine(carts, u).size();
        return GSON.toJsonTree(u).getAsJsonObject();
    }

    /** Starts a session for the user: a new sid (also a captcha session) and api token. */
    private JsonObject signIn(User u) {
        u.sid = newId();
        u.apitoken = newId();
        captchas.put(u.sid, "");
        return ok(userJson(u));
    }

    // ---------------------------------------------------------------- captcha, SMS, sign-in, profile

    synchronized String captchaText(String sid) {
        return captchas.get(sid);
    }

    synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The code the /captcha image shows for a session; a session without a live code gets a new one. */
    synchronized String captchaFor(String sid) {
        String code = captchas.get(sid);
        if (code == null || code.isEmpty()) {
            code = newCode(4);
            if (!sid.isEmpty()) captchas.put(sid, code);
        }
        return code;
    }

    private String newCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    /** A known session (a signed-in user's sid too) keeps its id; otherwise a new session starts. */
    private JsonObject changeCaptcha(Req r) {
        String sid = captchas.containsKey(r.sid) ? r.sid : newId();
        captchas.put(sid, newCode(4));
        return ok(sid);
    }

    /** Checks the image code of the request's session; each code is good for one try. */
    private void checkImage(Req r) {
        String want = captchas.get(r.sid);
        if (want != null) captchas.put(r.sid, "");
        if (want == null || want.isEmpty() || !want.equalsIgnoreCase(r.s("imgcaptcha").trim())) throw fail("图形验证码错误");
    }

    private JsonObject sendSms(Req r) {
        String mobile = r.s("mobile").trim();
        int type = r.i("type");
        checkImage(r);
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        if (type == 1 && byMobile(mobile) != null) throw fail("该手机号已注册");
        if (type == 2 && byMobile(mobile) == null) throw fail("该手机号未注册");
        if (type != 1 && type != 2) throw fail("未知的验证码类型");
        Sms s = sms.get(mobile + ":" + type);
        long now = System.currentTimeMillis();
        long left = s == null ? 0 : SMS_WAIT - (now - s.sent) / 1000;
        if (left > 0) return env("INTERVAL", left);
        s = new Sms();
        s.code = newCode(6);
        s.sent = now;
        sms.put(mobile + ":" + type, s);
        lastSms.put(mobile, s.code);
        System.out.println("[stub-sms] " + mobile + " type " + type + " code " + s.code);
        return ok(SMS_WAIT);
    }

    private void checkSms(String mobile, int type, String code) {
        Sms s = sms.get(mobile + ":" + type);
        if (s == null || !s.code.equals(code.trim()) || System.currentTimeMillis() - s.sent > SMS_TTL) throw fail("短信验证码错误或已过期");
        sms.remove(mobile + ":" + type);
    }

    private JsonObject register(Req r) {
        String mobile = r.s("mobile").trim();
        if (r.s("pwd").isEmpty()) throw fail("密码不能为空");
        if (byMobile(mobile) != null) throw fail("该手机号已注册");
        checkSms(mobile, 1, r.s("captcha"));
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.name = mobile;
        u.pwd = r.s("pwd");
        u.appconfig = appconfig();
        users.put(u.id, u);
        return signIn(u);
    }

    private JsonObject login(Req r) {
        User u = byMobile(r.s("mobile").trim());
        if (u == null || !u.pwd.equals(r.s("pwd"))) throw fail("手机号或密码错误");
        return signIn(u);
    }

    private JsonObject editPwd(Req r) {
        User u = byMobile(r.s("mobile").trim());
        if (u == null) throw fail("该手机号未注册");
        if (r.s("pwd").isEmpty()) throw fail("密码不能为空");
        checkSms(u.mobile, 2, r.s("captcha"));
        u.pwd = r.s("pwd");
        return signIn(u);
    }

    /** Both /editInfo (name, avatar) and /editinfo (realname, avatar, ...) land here. */
    private JsonObject editInfo(Req r) {
        User u = me(r);
        if (r.s("name").isEmpty() && r.s("avatar").isEmpty() && r.s("realname").isEmpty()) throw fail("没有要修改的内容");
        if (!r.s("name").isEmpty()) u.name = r.s("name").trim();
        if (!r.s("avatar").isEmpty()) u.avatar = r.s("avatar");
        if (!r.s("realname").isEmpty()) u.realname = r.s("realname").trim();
        return ok("修改成功");
    }

    private JsonObject setPaypwd(Req r) {
        User u = me(r);
        String pwd = r.s("paypwd");
        if (pwd.isEmpty()) throw fail("支付密码不能为空");
        switch (r.s("mode")) {
            case "set":
                if (u.haspaypwd == 1) throw fail("已设置支付密码");
                break;
            case "edit":
                if (u.haspaypwd == 0 || !u.paypwd.equals(r.s("oldpwd"))) throw fail("原密码错误");
                break;
            case "reset":
                checkSms(u.mobile, 2, r.s("captcha"));
                break;
            default:
                throw fail("未知的操作");
        }
        u.paypwd = pwd;
        u.haspaypwd = 1;
        return ok("设置成功");
    }

    private void checkPaypwd(User u, String pwd) {
        if (u.haspaypwd == 0) throw fail("请先设置支付密码");
        if (!u.paypwd.equals(pwd)) throw fail("支付密码错误");
    }

    /** Real-name details go under review (status 2), as the app itself records. */
    private JsonObject submitAuth(Req r) {
        User u = me(r);
        if (r.s("realname").trim().isEmpty()) throw fail("请填写真实姓名");
        if (!r.s("idcardno").trim().matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
        u.realname = r.s("realname").trim();
        u.idcardno = r.s("idcardno").trim().toUpperCase();
        u.status = 2;
        return ok("提交成功");
    }

    private JsonObject splash(Req r) {
        Map<String, String> conf = r.user != null ? r.user.appconfig : appconfig();
        JsonObject o = new JsonObject();
        o.addProperty("img", conf.get("splash_img"));
        o.addProperty("url", conf.get("splash_url"));
        return ok(o);
    }

    // ---------------------------------------------------------------- ads, headlines, comments, events, notices

    private JsonObject adList(Req r) {
        int type = r.i("type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : ads) if (a.get("type").getAsInt() == type) all.add(a);
        JsonObject d = list(slice(all, r));
        if (type == 3) {
            long now = System.currentTimeMillis(), running = 0;
            for (JsonObject e : events) if (e.get("start").getAsLong() <= now && now < e.get("end").getAsLong()) running++;
            d.add("typelist", types);
            d.addProperty("eventnum", running);
            d.addProperty("course_show", (r.user != null ? r.user.appconfig : appconfig()).get("course_show"));
        }
        return ok(d);
    }

    private Headline headline(long id) {
        Headline h = headlines.get(id);
        if (h == null) throw fail("快讯不存在");
        return h;
    }

    private Collect findCollect(User u, int objtype, long objid) {
        for (Collect c : collects) if (c.uid == u.id && c.objtype == objtype && c.objid == objid) return c;
        return null;
    }

    private JsonObject headlineJson(Headline h, User u) {
        JsonObject o = GSON.toJsonTree(h).getAsJsonObject();
        o.addProperty("iscollected", u != null && findCollect(u, 1, h.id) != null ? 1 : 0);
        o.addProperty("isthumbuped", u != null && thumbups.contains(u.id + ":1:" + h.id) ? 1 : 0);
        return o;
    }

    /** Headlines of a type (0 = all), newest first. */
    private JsonObject headlineList(Req r) {
        List<Headline> all = new ArrayList<>();
        for (Headline h : headlines.values()) if (r.l("type") == 0 || h.type == r.l("type")) all.add(h);
        Collections.sort(all, new Comparator<Headline>() {
            public int compare(Headline a, Headline b) {
                return Long.compare(b.created, a.created);
            }
        });
        JsonArray out = new JsonArray();
        for (Headline h : slice(all, r)) out.add(headlineJson(h, r.user));
        return ok(list(out));
    }

    private JsonObject headlineDetail(Req r) {
        Headline h = headline(r.l("id"));
        h.view++;
        return ok(headlineJson(h, r.user));
    }

    private JsonObject commentList(Req r) {
        List<Comment> all = new ArrayList<>();
        for (Comment c : comments) if (c.objid == r.l("headlineid")) all.add(0, c);
        JsonArray out = new JsonArray();
        for (Comment c : slice(all, r)) {
            User u = users.get(c.uid);
            JsonObject o = GSON.toJsonTree(c).getAsJsonObject(), who = new JsonObject();
            who.addProperty("id", u.id);
            who.addProperty("name", u.name);
            who.addProperty("avatar", u.avatar);
            o.add("user", who);
            out.add(o);
        }
        return ok(list(out));
    }

    private JsonObject addComment(Req r) {
        User u = me(r);
        Headline h = headline(r.l("objid"));
        if (r.s("content").trim().isEmpty()) throw fail("评论内容不能为空");
        Comment c = new Comment();
        c.id = next();
        c.uid = u.id;
        c.objid = h.id;
        c.content = r.s("content").trim();
        c.created = System.currentTimeMillis();
        comments.add(c);
        h.commentnum++;
        return ok("评论成功");
    }

    private JsonObject thumbup(Req r, boolean add) {
        User u = me(r);
        if (r.i("objtype") != 1) throw fail("不支持的类型");
        Headline h = headline(r.l("objid"));
        String key = u.id + ":1:" + h.id;
        if (add ? !thumbups.add(key) : !thumbups.remove(key)) throw fail(add ? "已点赞" : "尚未点赞");
        h.thumbup += add ? 1 : -1;
        return ok(add ? "点赞成功" : "已取消点赞");
    }

    private JsonObject collect(Req r, boolean add) {
        User u = me(r);
        if (r.i("objtype") != 1) throw fail("不支持的类型");
        Headline h = headline(r.l("objid"));
        Collect c = findCollect(u, 1, h.id);
        if (add == (c != null)) throw fail(add ? "已收藏" : "尚未收藏");
        if (add) {
            c = new Collect();
            c.id = next();
            c.uid = c.userid = u.id;
            c.objtype = 1;
            c.objid = h.id;
            c.created = System.currentTimeMillis();
            collects.add(c);
        } else {
            collects.remove(c);
        }
        h.collect += add ? 1 : -1;
        return ok(add ? "收藏成功" : "已取消收藏");
    }

    private JsonObject collectList(Req r) {
        User u = me(r);
        List<Collect> all = new ArrayList<>();
        for (Collect c : mine(collects, u)) if (c.objtype == r.i("objtype")) all.add(c);
        JsonArray out = new JsonArray();
        for (Collect c : slice(all, r)) {
            JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
            o.add("headline", headlineJson(headlines.get(c.objid), u));
            out.add(o);
        }
        return ok(list(out));
    }

    private JsonObject eventList(Req r) {
        List<JsonObject> all = new ArrayList<>(events);
        Collections.sort(all, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("start").getAsLong(), a.get("start").getAsLong());
            }
        });
        return page(all, r);
    }

    /** Notices of a kind ("system" = type 1, "custom" = type 2) for everyone (uid 0) or the caller, newest first. */
    private JsonObject ntcList(Req r) {
        User u = me(r);
        int type = "system".equals(r.s("type")) ? 1 : "custom".equals(r.s("type")) ? 2 : -1;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : notices) {
            long uid = n.get("uid").getAsLong();
            if (n.get("type").getAsInt() == type && (uid == 0 || uid == u.id)) all.add(n);
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong());
            }
        });
        return page(all, r);
    }

    // ---------------------------------------------------------------- shop catalogue

    private List<Item> itemsOf(long cataid) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) if (cataid == 0 || it.cataid == cataid) out.add(it);
        return out;
    }

    /** Categories that have items, each with its first few items. */
    private JsonObject activeCatas(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : catas) {
            List<Item> its = itemsOf(c.get("id").getAsLong());
            if (its.isEmpty()) continue;
            JsonObject o = c.deepCopy();
            o.add("itemList", GSON.toJsonTree(its.subList(0, Math.min(6, its.size()))));
            all.add(o);
        }
        return page(all, r);
    }

    private JsonObject itemList(Req r) {
        return page(itemsOf(r.l("type")), r);
    }

    private JsonObject search(Req r) {
        String kw = r.s("keyword").trim().toLowerCase();
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.title.toLowerCase().contains(kw) || it.description.toLowerCase().contains(kw)) out.add(it);
        }
        return page(out, r);
    }

    private Item item(long id) {
        Item it = items.get(id);
        if (it == null) throw fail("商品不存在");
        return it;
    }

    // ---------------------------------------------------------------- cart and checkout

    private Cart line(User u, long id) {
        for (Cart c : carts) if (c.id == id && c.uid == u.id) return c;
        return null;
    }

    /** Fills a line's price, title, cover and style text from its item and style; answers the style. */
    private Style fill(Cart c) {
        Item it = item(c.shopitemid);
        Style st = null;
        for (Style s : it.styleList) if (s.id == c.styleid) st = s;
        if (st == null && (c.styleid != 0 || !it.styleList.isEmpty())) throw fail("请选择规格");
        c.priceadd = st != null ? st.price : it.promoprice;
        c.title = it.title;
        c.cover = it.cover_sm;
        c.stylelabel = it.stylelabel;
        c.stylename = st != null ? st.name : "";
        return st;
    }

    private static void stock(Style st, long count) {
        if (count < 1) throw fail("数量不正确");
        if (st != null && count > st.stock) throw fail("库存不足");
    }

    private JsonObject cartList(Req r) {
        List<Cart> all = mine(carts, me(r));
        for (Cart c : all) fill(c);
        return ok(list(all));
    }

    private JsonObject addCart(Req r) {
        User u = me(r);
        Cart c = null;
        for (Cart x : mine(carts, u)) if (x.shopitemid == r.l("shopitemid") && x.styleid == r.l("styleid")) c = x;
        Cart n = c != null ? c : new Cart();
        n.shopitemid = r.l("shopitemid");
        n.styleid = r.l("styleid");
        if (r.i("count") < 1) throw fail("数量不正确");
        stock(fill(n), n.count + r.i("count"));
        if (c == null) {
            n.id = next();
            n.uid = u.id;
            carts.add(n);
        }
        n.count += r.i("count");
        return ok(mine(carts, u).size());
    }

    private JsonObject removeCart(Req r) {
        User u = me(r);
        for (String id : r.s("cartitemids").split(",")) {
            if (!id.trim().isEmpty()) carts.remove(line(u, Long.parseLong(id.trim())));
        }
        return ok(mine(carts, u).size());
    }

    /** "id:count,..." sets the counts of the caller's lines (0 or less removes one), all checked first. */
    private JsonObject updateCart(Req r) {
        User u = me(r);
        Map<Cart, Integer> set = new LinkedHashMap<>();
        for (String pair : r.s("cartitems").split(",")) {
            String[] kv = pair.split(":");
            Cart c = kv.length == 2 ? line(u, Long.parseLong(kv[0].trim())) : null;
            if (c == null) continue;
            int n = Integer.parseInt(kv[1].trim());
            if (n > 0) stock(fill(c), n);
            set.put(c, n);
        }
        for (Map.Entry<Cart, Integer> e : set.entrySet()) {
            if (e.getValue() > 0) e.getKey().count = e.getValue();
            else carts.remove(e.getKey());
        }
        return ok(mine(carts, u).size());
    }

    /** The items parameter: {"<cart line id>":{"cartitemid","shopitemid","styleid","count",...}}; id 0 = not from the cart. */
    private List<Cart> lines(Req r, User u) {
        List<Cart> out = new ArrayList<>();
        JsonElement all = JsonParser.parseString(r.s("items"));
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject().entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            Cart c = new Cart();
            c.id = num(o, "cartitemid");
            Cart own = c.id > 0 ? line(u, c.id) : null;
            if (c.id > 0 && own == null) throw fail("购物车中没有该商品");
            c.shopitemid = own != null ? own.shopitemid : num(o, "shopitemid");
            c.styleid = own != null ? own.styleid : num(o, "styleid");
            c.count = (int) num(o, "count");
            stock(fill(c), c.count);
            out.add(c);
        }
        if (out.isEmpty()) throw fail("请选择商品");
        return out;
    }

    private Address address(User u, long id) {
        for (Address a : addresses) if (a.id == id && a.uid == u.id) return a;
        throw fail("收货地址不存在");
    }

    private Address defaultAddress(User u) {
        List<Address> all = mine(addresses, u);
        for (Address a : all) if (a.isdefault == 1) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    /** Delivery: the fee for a remote province, else the flat fee, waived from the free-over sum. */
    private long delivery(long sum, Address a) {
        JsonObject d = seed.getAsJsonObject("delivery"), remote = d.getAsJsonObject("remote");
        if (remote.has(String.valueOf(a.province))) return remote.get(String.valueOf(a.province)).getAsLong();
        return sum >= d.get("freeover").getAsLong() ? 0 : d.get("fee").getAsLong();
    }

    private JsonObject prepared(User u, List<Cart> lines, Address a) {
        long sum = 0;
        for (Cart c : lines) sum += c.count * c.priceadd;
        JsonObject d = new JsonObject();
        d.add("address", GSON.toJsonTree(a));
        d.add("items", GSON.toJsonTree(lines));
        d.addProperty("balance", u.balance);
        d.addProperty("pricesum", sum);
        d.addProperty("delivery", delivery(sum, a));
        d.addProperty("sumall", sum + delivery(sum, a));
        d.addProperty("haspaypwd", u.haspaypwd == 1);
        d.addProperty("monthly", u.monthly);
        return d;
    }

    /** Checkout needs an address, and a pay password once the wallet holds money. */
    private JsonObject checkout(User u, List<Cart> lines) {
        Address a = defaultAddress(u);
        if (a == null) throw new Fail("NO_ADDRESS", "请先添加收货地址");
        if (u.haspaypwd == 0 && u.balance > 0) throw new Fail("NO_PAYPWD", "请先设置支付密码");
        return ok(prepared(u, lines, a));
    }

    private JsonObject buy(Req r) {
        Cart c = new Cart();
        c.shopitemid = r.l("shopitemid");
        c.styleid = r.l("styleid");
        c.count = r.i("count");
        stock(fill(c), c.count);
        return checkout(me(r), Collections.singletonList(c));
    }

    private JsonObject computeDelivery(Req r) {
        User u = me(r);
        return ok(prepared(u, lines(r, u), address(u, r.l("addressid"))));
    }

    // ---------------------------------------------------------------- orders and payment

    private JsonObject addOrder(Req r) {
        User u = me(r);
        List<Cart> lines = lines(r, u);
        Address a = address(u, r.l("addressid"));
        JsonObject d = prepared(u, lines, a);
        if (d.get("sumall").getAsLong() != r.l("sumall")) throw fail("商品价格已变动，请重新结算");
        Order o = new Order();
        o.id = next();
        o.uid = u.id;
        o.created = System.currentTimeMillis();
        o.orderno = String.format("%tY%<tm%<td%<tH%<tM%<tS%d", o.created, o.id);
        o.address = GSON.fromJson(GSON.toJson(a), Address.class);
        o.deliveryfee = d.get("delivery").getAsLong();
        o.paysum = d.get("sumall").getAsLong();
        for (Cart c : lines) {
            Style st = fill(c);
            OrderItem oi = new OrderItem();
            oi.id = next();
            oi.shopitemid = c.shopitemid;
            oi.styleid = c.styleid;
            oi.count = c.count;
            oi.title = c.title;
            oi.cover = c.cover;
            oi.stylelabel = c.stylelabel;
            oi.price = c.priceadd;
            oi.sum = c.count * c.priceadd;
            if (st != null) {
                st.stock -= c.count;
                oi.style = GSON.fromJson(GSON.toJson(st), Style.class);
            }
            o.orderItemList.add(oi);
            if (c.id > 0) carts.remove(line(u, c.id));
        }
        orders.add(o);
        JsonObject env = ok(o.id);
        env.addProperty("count", mine(carts, u).size());
        return env;
    }

    private Order order(User u, long id) {
        for (Order o : orders) if (o.id == id && o.uid == u.id) return o;
        throw fail("订单不存在");
    }

    private JsonObject cancelOrder(Req r) {
        Order o = order(me(r), r.l("orderid"));
        if (o.tradestatus != 1) throw fail("该订单不能取消");
        o.tradestatus = 0;
        for (OrderItem oi : o.orderItemList) {
            for (Style s : item(oi.shopitemid).styleList) if (s.id == oi.styleid) s.stock += oi.count;
        }
        return ok("取消订单成功");
    }

    private void trade(User u, int type, String prefix, long amount, int channel, String title) {
        Trade t = new Trade();
        t.id = next();
        t.uid = u.id;
        t.type = type;
        t.amountPrefix = prefix;
        t.amount = amount;
        t.channel = channel;
        t.title = title;
        t.created = System.currentTimeMillis();
        trades.add(t);
    }

    private static void paid(Order o, int channel) {
        o.paid = o.paysum;
        o.paychannel = channel;
        o.tradestatus = 2;
    }

    /** A charge for the app's payment stand-in (channel 1 Alipay, 2 WeChat); nothing is paid until it completes. */
    private static JsonObject charge(String orderno, long amount, int channel) {
        if (channel != 1 && channel != 2) throw fail("请选择支付方式");
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + newId());
        c.addProperty("object", "charge");
        c.addProperty("order_no", orderno);
        c.addProperty("amount", amount);
        c.addProperty("currency", "cny");
        c.addProperty("channel", channel == 1 ? "alipay" : "wx");
        c.addProperty("paid", false);
        c.addProperty("livemode", false);
        c.addProperty("created", System.currentTimeMillis() / 1000);
        return c;
    }

    /**
     * Channel 5 wallet, 6 monthly card, 1 Alipay, 2 WeChat, 7 wallet first and the rest by mixchannel. The
     * mixamount the app sends is not trusted: the split is worked out here.
     */
    private JsonObject payOrder(Req r) {
        User u = me(r);
        Order o = order(u, r.l("orderid"));
        if (o.tradestatus != 1) throw fail("该订单已支付或已取消");
        int channel = r.i("paychannel");
        switch (channel) {
            case 5:
            case 7:
                checkPaypwd(u, r.s("paypwd"));
                if (channel == 7 && u.balance < o.paysum) return ok(charge(o.orderno, o.paysum - u.balance, r.i("mixchannel")));
                if (u.balance < o.paysum) throw fail("余额不足");
                u.balance -= o.paysum;
                trade(u, 2, "-", o.paysum, 5, "购物支付");
                paid(o, channel);
                return ok("支付成功");
            case 6:
                if (u.monthly != 1) throw fail("未开通月结");
                paid(o, 6);
                return ok("支付成功");
            default:
                return ok(charge(o.orderno, o.paysum, channel));
        }
    }

    // ---------------------------------------------------------------- addresses

    private String regions(long... codes) {
        JsonObject names = seed.getAsJsonObject("regions");
        StringBuilder b = new StringBuilder();
        for (long code : codes) {
            if (names.has(String.valueOf(code))) b.append(b.length() > 0 ? " " : "").append(names.get(String.valueOf(code)).getAsString());
        }
        return b.toString();
    }

    /** Adds (id null) or edits an address; an edit without region codes keeps the old region. */
    private JsonObject saveAddress(Req r, Long id) {
        User u = me(r);
        if (r.s("name").trim().isEmpty() || r.s("street").trim().isEmpty()) throw fail("请填写收货人和详细地址");
        if (!r.s("mobile").trim().matches("1\\d{10}")) throw fail("手机号格式不正确");
        Address a = id != null ? address(u, id) : new Address();
        a.name = r.s("name").trim();
        a.mobile = r.s("mobile").trim();
        a.street = r.s("street").trim();
        if (id == null || r.l("province") != 0) {
            a.province = r.l("province");
            a.city = r.l("city");
            a.area = r.l("area");
            a.namepath = regions(a.province, a.city, a.area);
        }
        a.fulladdress = a.namepath.replace(" ", "") + a.street;
        if (id == null) {
            a.id = next();
            a.uid = u.id;
            a.isdefault = mine(addresses, u).isEmpty() ? 1 : 0;
            addresses.add(a);
        }
        return ok(id == null ? "添加成功" : "编辑成功");
    }

    private JsonObject deleteAddress(Req r) {
        User u = me(r);
        Address a = address(u, r.l("id"));
        addresses.remove(a);
        List<Address> rest = mine(addresses, u);
        if (a.isdefault == 1 && !rest.isEmpty()) rest.get(0).isdefault = 1;
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject recharge(Req r) {
        me(r);
        if (r.l("amount") <= 0) throw fail("充值金额不正确");
        return ok(charge("R" + next(), r.l("amount"), r.i("channel")));
    }

    private JsonObject withdraw(Req r) {
        User u = me(r);
        long amount = r.l("amount");
        if (r.s("cardid").isEmpty()) throw fail("请选择银行卡");
        if (amount <= 0) throw fail("提现金额不正确");
        checkPaypwd(u, r.s("paypwd"));
        if (u.balance < amount) throw fail("余额不足");
        u.balance -= amount;
        trade(u, 3, "-", amount, 0, "提现");
        return ok(u.balance);
    }

    private JsonObject rechargeByCoupon(Req r) {
        User u = me(r);
        checkImage(r);
        Long amount = coupons.remove(r.s("code").trim());
        if (amount == null) throw fail("卡券无效或已使用");
        u.balance += amount;
        trade(u, 1, "+", amount, 0, "卡券充值");
        return ok(amount);
    }
}
