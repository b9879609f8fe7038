package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.main.MainActvtV2;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop jobs J18–J27, driven from the launcher through the app's screens to the backend stand-in. */
public class ShopJobsTest extends AppHost {

    static final String TEA = "西湖龙井 明前特级";

    @Test
    public void j18ShopTabShowsCategoriesWithTheirItems() throws Exception {
        Activity main = shopTab("13800000001");
        assertTrue(scrollToText(main, "日用"));
        assertTrue(scrollToText(main, TEA));
        assertTrue(scrollToText(main, "烟台红富士苹果"));
        View row = (View) find(main.getWindow().getDecorView(), "烟台红富士苹果").getParent();
        // The row is the title's parent, and its tv_promoprice must read ￥45.00.
        assertEquals("￥45.00", ((TextView) row.findViewById(R.id.tv_promoprice)).getText().toString());
    }

    @Test
    public void j19AllCategoriesCellOpensEveryCategory() throws Exception {
        Activity main = shopTab("13800000001");
        assertTrue(scrollToText(main, "全部分类"));
        Activity all = open(main, "全部分类");
        List<String> texts = texts(all);
        assertTrue(texts.contains("肉禽"));
        assertTrue(texts.contains("水产"));
        // 全部分类 appears exactly once on the opened page.
        assertEquals(1, java.util.Collections.frequency(texts, "全部分类"));
    }

    @Test
    public void j20CategoryCellListsItsItems() throws Exception {
        Activity main = shopTab("13800000001");
        assertTrue(scrollToText(main, "水果"));
        Activity list = open(main, "水果");
        assertTrue(scrollToText(list, "烟台红富士苹果"));
        // The 水果 list must not contain the tea item, so it lists only its own category.
        assertFalse(texts(list).contains(TEA));
    }

    @Test
    public void j21SearchFindsItemsByKeyword() throws Exception {
        Activity search = searchPage();
        type(search, "橙");
        // tv_right submits the keyword typed into et_mid.
        search.findViewById(R.id.tv_right).performClick();
        assertTrue(scrollToText(search, "赣南脐橙"));
        assertFalse(texts(search).contains("烟台红富士苹果"));
    }

    @Test
    public void j22ItemDetailLoadsTheItemIntoItsActionBar() throws Exception {
        Activity detail = detail("13800000001", TEA);
        assertTrue(texts(detail).contains("商品详情"));
        // openConfig keeps tapping until the dialog shows, because the button has no effect before
        // the item detail arrives.
        Dialog dialog = openConfig(detail, "加入购物车");
        assertTrue(texts(dialog).contains("￥198.00"));
        assertTrue(texts(dialog).contains("500克"));
    }

    @Test
    public void j23AddToCartWithStyleAndQuantity() throws Exception {
        Activity detail = detail("13800000009", "赣南脐橙");
        Dialog dialog = openConfig(detail, "加入购物车");
        click(dialog, "10斤装");
        // One tap on "+" raises the quantity to 2, which the cart shows as x2.
        click(dialog, "+");
        click(dialog, "确定");
        Intent cart = waitStarted();
        // The cart page is requested with R.mipmap.my_cart as its pagetype extra, and the dialog
        // must be closed.
        assertEquals(R.mipmap.my_cart, cart.getIntExtra("pagetype", 0));
        assertFalse(dialog.isShowing());
        assertTrue(DrawApp.get().getCurrentUser().cartcount > 0);
        // The captured intent is started by hand to inspect the cart page.
        Activity cartPage = start(cart);
        assertTrue(scrollToText(cartPage, "重量：10斤装"));
        assertTrue(texts(cartPage).contains("x2"));
    }

    @Test
    public void j24BuyNowOpensTheOrderConfirmPage() throws Exception {
        Activity detail = detail("13800000001", "赣南脐橙");
        // The address is added before buying, through the same OpenCenter call the app uses.
        ensureAddress();
        Dialog dialog = openConfig(detail, "立即购买");
        click(dialog, "10斤装");
        click(dialog, "确定");
        Intent confirm = waitStarted();
        assertEquals(-11002, confirm.getIntExtra("pagetype", 0));
        PrepareData data = (PrepareData) confirm.getSerializableExtra("obj");
        // One 10斤装 with the default quantity must total 6980 in pricesum.
        assertEquals(6980, data.pricesum);
    }

    @Test
    public void j25ShareHandsTheItemLinkToTheShareSheet() throws Exception {
        Activity detail = detail("13800000001", TEA);
        // The condition is never true, so this simply idles for the full second while the detail
        // page finishes loading.
        idleUntil(never(), 1000);
        View share = detail.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = waitStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the item's detail path with id 101 and its title.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/sale/shopitemdetail/101?showad=1"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(TEA));
    }

    @Test
    public void j26CustomerServiceIconOpensTheShopChat() throws Exception {
        Activity detail = detail("13800000001", TEA);
        idleUntil(never(), 1000);
        detail.findViewById(R.id.iv_cs).performClick();
        // The chat page is reached by an implicit intent, resolved through the manifest.
        Activity chat = startImplicit(waitStarted());
        assertTrue(texts(chat).get(0).startsWith("在线客服"));
        // Opening the chat records item 101 as the current shop item.
        assertEquals(101, DrawApp.get().currentShopItem.id);
    }

    @Test
    public void j27CustomerServiceStaffOpensTheInbox() throws Exception {
        Activity main = shopTab("13800000009");
        // For this account the right-hand icon on the shop tab is visible and opens the
        // conversation list.
        View inbox = main.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, inbox.getVisibility());
        inbox.performClick();
        Activity conversations = startImplicit(waitStarted());
        assertTrue(texts(conversations).get(0).startsWith("消息"));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, starts from the launcher and opens the 特卖 tab. */
    static Activity shopTab(String mobile) throws Exception {
        // Seeded users share the password abc123.
        signIn(mobile, "abc123");
        Activity main = launch();
        assertTrue(main instanceof MainActvtV2);
        click(main, "特卖");
        return main;
    }

    static Activity searchPage() throws Exception {
        Activity main = shopTab("13800000001");
        assertTrue(scrollToText(main, TEA));
        // On the shop tab, iv_left opens the search page.
        main.findViewById(R.id.iv_left).performClick();
        return follow(main);
    }

    /**
     * Sets the search field's text directly, without key events.
     */
    static void type(Activity a, String text) {
        ((TextView) a.findViewById(R.id.et_mid)).setText(text);
    }

    /** The detail page of the item with this title, reached from the shop tab. */
    static Activity detail(String mobile, String title) throws Exception {
        Activity main = shopTab(mobile);
        assertTrue(scrollToText(main, title));
        Activity detail = open(main, title);
        assertTrue(detail instanceof ShopItemDetailActvt);
        return detail;
    }

    /** Taps a bar button until the item detail has arrived and the style-and-quantity dialog shows. */
    static Dialog openConfig(Activity detail, final String button) {
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll taps the button again. click already idles one second, so the retries
                // are spaced out.
                click(detail, button);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** Gives the user 13800000001 an address, through the app's own OpenCenter. */
    static void ensureAddress() {
        // The region codes and street form a complete address, so the buy-now page has one to use.
        Address a = new Address();
        a.name = "张三";
        a.mobile = "13900000000";
        a.province = 330000;
        a.city = 330100;
        a.area = 330106;
        a.street = "文三路1号";
        OpenCenter.addAddress(a);
        // Idles one second so the add request can be answered; the result is not checked.
        idleUntil(never(), 1000);
    }

    static Intent waitStarted() {
        final Intent[] next = new Intent[1];
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so it is kept in the array
                // to return after the wait.
                next[0] = shadowOf(DrawApp.get()).getNextStartedActivity();
                return next[0] != null;
            }
        }, 10000));
        return next[0];
    }

    /** Starts the activity the manifest resolves an implicit intent to. */
    static Activity startImplicit(Intent intent) throws Exception {
        // The package manager resolves the implicit intent, which is then made explicit so that
        // start can launch the matching activity.
        android.content.pm.ResolveInfo info = DrawApp.get().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(info);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    static Callable<Boolean> never() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        };
    }

    /** Waits for the text, scrolling the screen's visible lists down as a user would. */
    static boolean scrollToText(final Activity a, final String text) {
        // Each poll first checks for the text and only scrolls when it is missing, so a text
        // already on screen causes no scrolling.
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (texts(a).contains(text)) {
                    return true;
                }
                scroll(a.getWindow().getDecorView());
                return false;
            }
        }, 10000);
    }

    private static void scroll(View view) {
        // Hidden subtrees are skipped, so lists on inactive tabs are not scrolled.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.support.v7.widget.RecyclerView && view.canScrollVertically(1)) {
            // Only a RecyclerView that can still move down is scrolled, by half its height per
            // poll.
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Clicks the view showing the text and starts the page the app asked for. */
    static Activity open(Activity a, String text) throws Exception {
        click(a, text);
        return follow(a);
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text, 0);
    }

    static void click(Activity a, String text, int nth) {
        click(a.getWindow().getDecorView(), text, nth);
    }

    static void click(Dialog d, String text) {
        click(d.getWindow().getDecorView(), text, 0);
    }

    static List<String> texts(Dialog d) {
        List<String> out = new java.util.ArrayList<>();
        collectTexts(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the nth visible view holding the text, or its nearest clickable parent. */
    static void click(View root, String text, int nth) {
        List<View> found = new java.util.ArrayList<>();
        find(root, text, found);
        // The failure message names the missing text.
        assertTrue("no view " + text, found.size() > nth);
        View v = found.get(nth);
        // The loop climbs to the nearest clickable ancestor. ProfileJobsTest's click instead looks
        // for an attached click listener.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The one-second idle after every click also clears the click throttle for the next tap.
        idleFor(1000);
    }

    private static void find(View view, String text, List<View> out) {
        // Views that are not visible are pruned with their children, so copies on hidden tabs
        // never count toward nth.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only an exact match after trimming counts, so a longer text that contains the searched
        // text does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), text, out);
            }
        }
    }
}
