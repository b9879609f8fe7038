/*
 * Exercises the rules beneath the headline, ad, link and web-share jobs against the running app.
 * Each test either calls OpenCenter, RouteUtil or LinkUtil directly or starts a screen. It then
 * waits with idleUntil, waitText or waitToast and checks what reached the screen, the ad database,
 * SpOnlineConfig or an EventBus subscriber. Screen helpers such as home, openHeadline, count,
 * click and chooser come from HeadlineJobsTest, so both classes drive the app the same way.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;

import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.data.dao.AdDao;
import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.entity.LinkInfo;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.sollatro.lszs.teacher.data.db.DatabaseHelper;
import com.sollatro.lszs.teacher.helper.umeng.ShareContent;
import com.sollatro.lszs.teacher.ui.cc.ApiUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static com.quavinex.jjrzj.HeadlineJobsTest.chooser;
import static com.quavinex.jjrzj.HeadlineJobsTest.click;
import static com.quavinex.jjrzj.HeadlineJobsTest.count;
import static com.quavinex.jjrzj.HeadlineJobsTest.home;
import static com.quavinex.jjrzj.HeadlineJobsTest.openHeadline;
import static com.quavinex.jjrzj.HeadlineJobsTest.waitText;
import static com.quavinex.jjrzj.HeadlineJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the headline, event and web jobs rest on: paging END, tag matching, the first ad reply, link parsing, page share content. */
public class HeadlineRulesTest extends AppHost {

    @Test
    public void anEmptyFirstPageEmptiesTheListAndSaysSo() throws Exception {
        Activity main = home();
        // Page 1 comes back empty, as the asserted toast shows; an empty first page must clear the
        // list, so an item the home screen showed before must be gone.
        OpenCenter.loadHeadlines(1, 99);
        assertTrue(waitToast("没有相关头条"));
        assertFalse(texts(main).contains("一杯好茶怎么泡"));

        // The comment link is routed by RouteUtil like any tapped link; follow starts the activity
        // it asked for, which must be the simple host page showing the empty-comments text.
        RouteUtil.openLink(main, ApiUtils.getBaseUrl() + "/open/headlinecomment/999", "");
        Activity comments = follow(main);
        assertTrue(comments instanceof SimpleActvt);
        assertTrue(waitText(comments, "暂无评论"));
    }

    @Test
    public void aDetailPageTakesOnlyRepliesTaggedWithItsHeadline() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        String likes = count(detail, R.id.tv_thumbup_num);
        // Two detail replies arrive while the page is open; the like count read before them must
        // still be shown afterwards, so neither reply overwrote the page's own headline.
        OpenCenter.loadHeadlineDetail(4);
        OpenCenter.loadHeadlineDetail(999);
        // A condition that never holds turns idleUntil into a plain 1000 ms wait, long enough for
        // both replies to be delivered.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1000);
        assertEquals(likes, count(detail, R.id.tv_thumbup_num));
    }

    /** The stored ads are there at the next start, and the three-map query takes any map empty. */
    @Test
    public void storedAdsOutliveTheNextStartAndAnswerEveryMapQuery() throws Exception {
        home();
        final AdDao ads = new AdDao();
        // Startup fills the ad table; the test waits up to 10 seconds for at least one row before
        // counting.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ads.getDao().countOf() > 0;
            }
        }, 10000));
        long stored = ads.getDao().countOf();
        // A second DatabaseHelper opened on the application context plays the next start: it must
        // read the same number of Ad rows, and it is closed so it does not keep the database open.
        DatabaseHelper next = new DatabaseHelper(DrawApp.get());
        assertEquals(stored, next.getDao(Ad.class).countOf());
        next.close();

        Map<String, Object> none = new HashMap<>();
        Map<String, Object> above = new HashMap<>();
        above.put("id", 1);
        above.put("type", 0);
        Map<String, Object> below = new HashMap<>();
        below.put("id", 2);
        assertEquals(stored, ads.query(none, none, none).size());
        assertFalse(ads.query(none, above, none).isEmpty());
        // With id 2 in the third map the first ad returned has id 1, so that map is not an
        // equality match; the check relies on the row with id 1 coming first.
        assertEquals(1L, ads.query(none, none, below).get(0).id);
    }

    @Test
    public void theFirstAdReplyWithNoStoredConfigStoresTheCourseFlagAndPostsTheAds() throws Exception {
        signIn("13800000001", "abc123");
        // Clearing the stored config makes this the first ad reply with nothing stored, and Seen
        // is registered before the request so it records every event code the reply posts.
        SpOnlineConfig.clear();
        final HeadlineJobsTest.Seen seen = new HeadlineJobsTest.Seen();
        EventBus.getDefault().register(seen);
        OpenCenter.loadAdList(1, 3);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seen.codes.contains(-10001);
            }
        }, 10000));
        assertTrue(seen.codes.contains(-13008));
        assertEquals("0", SpOnlineConfig.getConfig().get("course_show"));
    }

    @Test
    public void linksParseToNativePagesOnlyWithAnId() {
        String base = ApiUtils.getBaseUrl();
        // A share link for headline 42 parses to a native page carrying 42 as its id; the category
        // link takes its id, 7, from the cataid parameter.
        LinkInfo shared = RouteUtil.parseLink(LinkUtil.shareHeadlineDetailUrl(42));
        assertTrue(shared.isNative);
        assertEquals(-20003, shared.code);
        assertEquals(42, shared.id);
        LinkInfo cata = RouteUtil.parseLink(base + "/web/salelistbycata?cataid=7");
        assertEquals(-12010, cata.code);
        assertEquals(7, cata.id);
        assertEquals(-20004, RouteUtil.parseLink(base + "/open/headlinecomment/9").code);
        // For a detail path with no id after it, an event link, a foreign host or null, parseLink
        // still returns a LinkInfo, but one that is not native.
        assertFalse(RouteUtil.parseLink(base + "/open/headlinedetail/").isNative);
        assertFalse(RouteUtil.parseLink(LinkUtil.openEventDetailUrl(3)).isNative);
        assertFalse(RouteUtil.parseLink("https://example.org/a?b=1").isNative);
        assertFalse(RouteUtil.parseLink(null).isNative);
    }

    @Test
    public void aPlainPageSharesTheContentItWasGiven() throws Exception {
        signIn("13800000001", "abc123");
        // The page gets its share content as an intent extra next to its WebConfig; tapping the
        // right-hand icon opens a chooser whose wrapped intent carries title, third field and link
        // joined by newlines, the empty second field leaving no line of its own.
        WebConfig config = new WebConfig<>(null);
        config.url = LinkUtil.openEventDetailUrl(3);
        ShareContent content = new ShareContent("年货节回顾", "", "感谢参与", "https://example.org/e/3");
        Intent intent = new Intent(DrawApp.get(), WebActvt.class).putExtra("web_config", config).putExtra("share_content", content);
        Activity web = start(intent);
        click(web.findViewById(R.id.iv_right));
        Intent send = chooser(web).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("年货节回顾\n感谢参与\nhttps://example.org/e/3", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
