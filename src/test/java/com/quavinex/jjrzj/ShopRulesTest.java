/*
 * Drives the shop screens under Robolectric through the helpers shared with ShopJobsTest, and
 * checks the refusals and empty cases the shop jobs depend on. These include buy-now's redirects,
 * the stock limit in the options dialog, search by tag or text, an empty category, and a detail
 * page opened with no item id. Each test signs in or opens its page through those helpers and then
 * reads toasts, started intents or on-screen texts.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.quavinex.jjrzj.ShopJobsTest.TEA;
import static com.quavinex.jjrzj.ShopJobsTest.click;
import static com.quavinex.jjrzj.ShopJobsTest.detail;
import static com.quavinex.jjrzj.ShopJobsTest.open;
import static com.quavinex.jjrzj.ShopJobsTest.openConfig;
import static com.quavinex.jjrzj.ShopJobsTest.searchPage;
import static com.quavinex.jjrzj.ShopJobsTest.shopTab;
import static com.quavinex.jjrzj.ShopJobsTest.type;
import static com.quavinex.jjrzj.ShopJobsTest.waitStarted;
import static com.quavinex.jjrzj.ShopJobsTest.scrollToText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the shop jobs rest on: buy-now's answers, search modes, stock and empty lists. */
public class ShopRulesTest extends AppHost {

    /** 13800000009 starts with money, no pay password and no address. */
    @Test
    public void buyNowSendsTheUserToAddAnAddressThenToSetAPayPassword() throws Exception {
        // The seeded user 13800000009 has no address and no pay password, so the first confirm
        // must stop at the address check.
        Activity detail = detail("13800000009", "安吉白茶");
        Dialog dialog = openConfig(detail, "立即购买");
        click(dialog, "确定");
        // The intent is only the redirect: it carries pagetype -40002 and mode 1 as int extras.
        Intent address = waitStarted();
        assertEquals(-40002, address.getIntExtra("pagetype", 0));
        assertEquals(1, address.getIntExtra("mode", 0));
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        // The dialog is still showing after the first refusal, so after an address exists the same
        // confirm now fails on the next check, the pay password.
        ShopJobsTest.ensureAddress();
        click(dialog, "确定");
        Intent paypwd = waitStarted();
        assertEquals(-13002, paypwd.getIntExtra("pagetype", 0));
        // Comparing the Serializable extra with a boxed Integer 0 also checks that the extra's
        // type is Integer and not another number type.
        assertEquals(0, paypwd.getSerializableExtra("mode"));
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuantityAboveStockIsRefusedAndTheDialogStays() throws Exception {
        Activity detail = detail("13800000001", TEA);
        Dialog dialog = openConfig(detail, "加入购物车");
        click(dialog, "500克");
        // After choosing the 500克 option, three taps on + take the quantity above that option's
        // stock, so the confirm must be refused.
        for (int i = 0; i < 3; i++) {
            click(dialog, "+");
        }
        click(dialog, "确定");
        // Gives the stock check up to 1500 ms to answer before the toast is read.
        idleUntil(ShopJobsTest.never(), 1500);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A null result means no page was started: the item never reached the cart flow.
        assertNull(shadowOf(com.quavinex.jjrzj.ui.DrawApp.get()).getNextStartedActivity());
    }

    @Test
    public void aQuantityTypedPastIntRangeIsCutToTheStock() throws Exception {
        Activity detail = detail("13800000001", TEA);
        Dialog dialog = openConfig(detail, "加入购物车");
        EditText amount = (EditText) dialog.findViewById(R.id.etAmount);
        // Eleven digits are more than Integer.MAX_VALUE (2147483647), yet the field must read back
        // as 50, the stock, instead of overflowing or failing.
        amount.setText("99999999999");
        assertEquals("50", amount.getText().toString());
    }

    @Test
    public void searchByTagThenAnEmptyQueryDoesNothingAndNoMatchSaysSo() throws Exception {
        final Activity search = searchPage();
        click(search, "水果");
        assertTrue(scrollToText(search, "赣南脐橙"));
        // Tapping the tag filters the list, so the tea item from another tag must be absent.
        assertFalse(ShopJobsTest.texts(search).contains(TEA));

        type(search, "");
        search.findViewById(R.id.tv_right).performClick();
        // The two waits give an empty query about two seconds to reach the server. The list must
        // still hold the tag's results afterwards.
        idleFor(1000);
        idleUntil(ShopJobsTest.never(), 1000);
        assertTrue(ShopJobsTest.texts(search).contains("赣南脐橙"));
        assertFalse(ShopJobsTest.texts(search).contains(TEA));

        type(search, "不存在的商品");
        search.findViewById(R.id.tv_right).performClick();
        idleFor(1000);
        // Waits up to 10 s for the search reply's toast, because the no-match message arrives only
        // after the reply.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有搜索到相关商品".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    @Test
    public void aCategoryWithoutItemsSaysSo() throws Exception {
        Activity main = shopTab("13800000001");
        assertTrue(scrollToText(main, "全部分类"));
        Activity all = open(main, "全部分类");
        open(all, "水产");
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有相关商品".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    @Test
    public void aDetailWithoutAnItemIdClosesAtOnce() throws Exception {
        shopTab("13800000001");
        // A config built with null and a detail URL for id 0 gives the page no item to load, so it
        // must finish inside start and show the failure toast.
        WebConfig<ShopItem> config = new WebConfig<>(null);
        config.url = LinkUtil.openShopItemDetailUrl(0);
        Intent intent = new Intent(com.quavinex.jjrzj.ui.DrawApp.get(), ShopItemDetailActvt.class);
        intent.putExtra("web_config", config);
        Activity detail = start(intent);
        assertTrue(detail.isFinishing());
        assertEquals("获取商品详情失败", ShadowToast.getTextOfLatestToast());
    }
}
