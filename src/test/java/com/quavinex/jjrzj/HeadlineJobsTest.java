package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.web.HeadlineDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J07–J17: headlines, events and web pages, from the main screen against the backend stand-in. */
public class HeadlineJobsTest extends AppHost {

    /**
     * Signs in before launch so the launcher goes to the main screen, and returns only once the
     * first headline is shown.
     */
    static Activity home() throws Exception {
        signIn("13800000001", "abc123");
        Activity main = launch();
        assertTrue(waitText(main, "一杯好茶怎么泡"));
        return main;
    }

    /** Taps the visible text, through the nearest clickable view that holds it. */
    static void tap(Activity a, String text) {
        // find returns the text view itself; walking up its parents reaches the row or button that
        // handles the tap.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A tap a user makes after a pause (the app drops taps within 800 ms of the last one). */
    static void click(View v) {
        idleFor(1000);
        assertTrue(v.performClick());
    }

    /** Opens a headline from its row and waits for the server's detail (ev -20003) to be shown. */
    static Activity openHeadline(String title) throws Exception {
        Activity main = home();
        // The listener is registered before the tap so the detail's event cannot arrive unseen,
        // and it is unregistered before returning.
        final Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        tap(main, title);
        Activity detail = follow(main);
        assertTrue(detail instanceof HeadlineDetailActvt);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seen.codes.contains(-20003);
            }
        }, 10000));
        EventBus.getDefault().unregister(seen);
        return detail;
    }

    /** Notes the codes of the events the app posts. */
    public static class Seen {
        /**
         * Only membership is checked, so a code posted several times is kept once.
         */
        final Set<Integer> codes = new HashSet<>();

        /**
         * EventBus 2 calls a method with this name on the main thread for each posted MainEvent.
         */
        public void onEventMainThread(MainEvent event) {
            codes.add(event.code);
        }
    }

    /** The share chooser the share stand-in started (ACTION_SEND inside). */
    static Intent chooser(final Activity a) {
        // A one-element array lets the anonymous Callable hand its result back out.
        final Intent[] found = new Intent[1];
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowActivity.IntentForResult next;
                // Drains every activity started for result and keeps the last chooser, so intents
                // queued before it cannot hide it.
                while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
                    if (Intent.ACTION_CHOOSER.equals(next.intent.getAction())) {
                        found[0] = next.intent;
                    }
                }
                return found[0] != null;
            }
        }, 10000));
        return found[0];
    }

    static String count(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean waitCount(final Activity a, final int id, final int value) {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares text, so the counter must show the bare number, e.g. 12.
                return count(a, id).equals(String.valueOf(value));
            }
        }, 10000);
    }

    @Test
    public void j07BrowseHeadlinesByTypeWithRefreshAndMore() throws Exception {
        Activity main = home();
        View frag = fragView(main, com.quavinex.jjrzj.ui.actvt.home.HeadlineListFrag.class);
        TabLayout tabs = (TabLayout) frag.findViewById(R.id.tbl_main);
        // Tab index 1 is the tab named 财经, as checked after the refresh; its list must replace the
        // first tab's list.
        tabs.getTabAt(1).select();
        assertTrue(waitText(main, "读懂你的工资条"));
        assertFalse(texts(main).contains("一杯好茶怎么泡"));

        SwipeToLoadForMultiStateView stl = (SwipeToLoadForMultiStateView) frag.findViewById(R.id.stl_main);
        final View spinner = frag.findViewById(R.id.swipe_refresh_header);
        // Starts a pull-to-refresh; the header going GONE marks its end, after which the same tab
        // and list must still show.
        stl.setRefreshing(true);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getVisibility() == View.GONE;
            }
        }, 10000));
        assertTrue(waitText(main, "读懂你的工资条"));
        assertEquals("财经", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        stl.setLoadingMore(true);
        assertTrue(waitToast("暂无更多"));
        assertTrue(texts(main).contains("读懂你的工资条"));
    }

    @Test
    public void j08OpenAnAdBanner() throws Exception {
        Activity main = home();
        // The banner's first child holds the pages; tapping the first ad must open the shop item
        // detail for object 101.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_headline)).getChildAt(0);
        click(pager.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopItemDetailActvt.class.getName(), next.getComponent().getClassName());
        assertEquals(101L, ((WebConfig) next.getSerializableExtra("web_config")).objid);
    }

    @Test
    public void j09ReadAHeadline() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        assertTrue(texts(detail).contains("头条详情"));
        // The detail event has already arrived, so the like counter already holds the server's
        // figure.
        assertTrue(Integer.parseInt(count(detail, R.id.tv_thumbup_num)) > 0);
    }

    @Test
    public void j10LikeAndUnlike() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        int likes = Integer.parseInt(count(detail, R.id.tv_thumbup_num));
        click(detail.findViewById(R.id.iv_thumbup));
        // The same icon toggles: the first tap adds one and the second takes it back, e.g. 5, then
        // 6, then 5.
        assertTrue(waitCount(detail, R.id.tv_thumbup_num, likes + 1));
        click(detail.findViewById(R.id.iv_thumbup));
        assertTrue(waitCount(detail, R.id.tv_thumbup_num, likes));
    }

    @Test
    public void j11CollectAndUncollect() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        int collects = Integer.parseInt(count(detail, R.id.tv_collect_num));
        click(detail.findViewById(R.id.iv_collect));
        assertTrue(waitCount(detail, R.id.tv_collect_num, collects + 1));
        click(detail.findViewById(R.id.iv_collect));
        assertTrue(waitCount(detail, R.id.tv_collect_num, collects));
    }

    @Test
    public void collectAndLikeWaitForTheDetail() throws Exception {
        signIn("13800000001", "abc123");
        // Object 99 is opened directly, so both taps come before any detail has loaded, and the
        // screen must stay open.
        WebConfig config = new WebConfig<>(null);
        config.objid = 99;
        Activity detail = start(new Intent(DrawApp.get(), HeadlineDetailActvt.class).putExtra("web_config", config));
        click(detail.findViewById(R.id.iv_collect));
        click(detail.findViewById(R.id.iv_thumbup));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void j12CommentRefusesEmptyTextThenSends() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        click(detail.findViewById(R.id.tv_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_send_popup));
        // This is read at once, without waiting, because the refusal of empty text is local and
        // needs no reply.
        assertEquals("说点啥吧", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_input_popup)).setText("水温八十五度正好");
        click(dialog.findViewById(R.id.tv_send_popup));
        assertTrue(waitToast("评论成功"));
        // A sent comment closes the input dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j13ReadAllComments() throws Exception {
        Activity detail = openHeadline("一杯好茶怎么泡");
        // Adds a comment through the API to headline 6, the one opened above, so the list screen
        // has a known row to find.
        OpenCenter.addComment(6, "先温杯再投茶");
        assertTrue(waitToast("评论成功"));
        click(detail.findViewById(R.id.iv_comment));
        Activity comments = follow(detail);
        assertTrue(comments instanceof SimpleActvt);
        assertTrue(waitText(comments, "先温杯再投茶"));
        assertTrue(texts(comments).contains("全部评论"));
    }

    @Test
    public void j14ShareAHeadline() throws Exception {
        final Activity detail = openHeadline("一杯好茶怎么泡");
        click(detail.findViewById(R.id.iv_right));
        Intent send = chooser(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The title, a newline and the start of the summary come first, and the text must end with
        // the share link for headline 6. The text is passed as the failure message.
        assertTrue(text, text.startsWith("一杯好茶怎么泡\n水温、茶量、时间"));
        assertTrue(text, text.endsWith("/headline/detail/6?sharead=1"));
    }

    @Test
    public void j15BrowseEvents() throws Exception {
        Activity main = home();
        tap(main, "活动");
        assertTrue(waitText(main, "春季品茶会"));
        assertTrue(texts(main).contains("我要参与"));
    }

    @Test
    public void j16OpenAnEvent() throws Exception {
        Activity main = home();
        tap(main, "活动");
        assertTrue(waitText(main, "春季品茶会"));
        tap(main, "春季品茶会");
        Activity web = follow(main);
        assertTrue(web.getClass() == WebActvt.class);
        // The event row opens the generic web screen with the event-detail URL for event 1.
        assertEquals(LinkUtil.openEventDetailUrl(1), ((WebConfig) web.getIntent().getSerializableExtra("web_config")).url);
        assertTrue(texts(web).contains("活动详情"));
    }

    @Test
    public void j17ViewAWebPageAndFollowANativeLink() throws Exception {
        signIn("13800000001", "abc123");
        WebConfig config = new WebConfig<>(null);
        config.title = "活动详情";
        config.url = LinkUtil.openEventDetailUrl(3);
        Intent intent = new Intent(DrawApp.get(), WebActvt.class).putExtra("web_config", config);
        Activity web = start(intent);
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(config.url, shadowOf(page).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // An outside URL is left to the WebView, while a headline-detail link is taken over and
        // starts the native detail for object 4.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://example.org/x"));
        assertTrue(client.shouldOverrideUrlLoading(page, LinkUtil.openHeadlineDetailUrl(4)));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(HeadlineDetailActvt.class.getName(), next.getComponent().getClassName());
        assertEquals(4L, ((WebConfig) next.getSerializableExtra("web_config")).objid);
    }

    @Test
    public void leavingFullscreenVideoGivesTheToolbarItsHeightBack() throws Exception {
        signIn("13800000001", "abc123");
        WebConfig config = new WebConfig<>(null);
        config.url = LinkUtil.openEventDetailUrl(3);
        Activity web = start(new Intent(DrawApp.get(), WebActvt.class).putExtra("web_config", config));
        android.webkit.WebChromeClient chrome = shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getWebChromeClient();
        // Entering fullscreen with a null callback and leaving again must restore the toolbar to
        // its tb_height dimension.
        chrome.onShowCustomView(new View(web), null);
        chrome.onHideCustomView();
        assertEquals(web.getResources().getDimensionPixelSize(R.dimen.tb_height), web.findViewById(R.id.id_tool_bar).getLayoutParams().height);
    }

    /**
     * Depth-first search that checks the root first and returns the first view of the class, or
     * null; unlike AppHost's find, it ignores visibility.
     */
    static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
