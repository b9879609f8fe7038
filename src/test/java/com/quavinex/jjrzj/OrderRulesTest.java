/*
 * Checks the rules beneath the order jobs by driving the confirm page and the order list's pay
 * sheet through OrderJobsTest's static helpers, and so under the same server identity. Most tests
 * start recording payOrder forms with payOrdersSent before the submitting tap. They then compare
 * the channel fields the app sent with what the order at the server shows. cartPastTheBalance and
 * payFromTheList set up the wallet-mix cases and repeat a payment from the order list, so both
 * pages are held to one rule.
 */
package com.quavinex.jjrzj;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavinex.jjrzj.stub.server.StubServer;
import com.quavinex.jjrzj.ui.DrawApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.Map;

import static com.quavinex.jjrzj.OrderJobsTest.api;
import static com.quavinex.jjrzj.OrderJobsTest.checkout;
import static com.quavinex.jjrzj.OrderJobsTest.next;
import static com.quavinex.jjrzj.OrderJobsTest.openFromMe;
import static com.quavinex.jjrzj.OrderJobsTest.orders;
import static com.quavinex.jjrzj.OrderJobsTest.payOrdersSent;
import static com.quavinex.jjrzj.OrderJobsTest.payPassword;
import static com.quavinex.jjrzj.OrderJobsTest.placeOrder;
import static com.quavinex.jjrzj.OrderJobsTest.row;
import static com.quavinex.jjrzj.OrderJobsTest.setUp;
import static com.quavinex.jjrzj.OrderJobsTest.tap;
import static com.quavinex.jjrzj.OrderJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the order jobs rest on: the cart before its list arrives, the default pay channel,
 * mixing the wallet with a channel, which order is paid, a refused order.
 */
public class OrderRulesTest extends AppHost {

    @Before
    public void closeScreens() {
        // closeScreens is an instance method there, so a throwaway OrderJobsTest runs the same
        // cleanup.
        new OrderJobsTest().closeScreens();
    }

    @Test
    public void monthlyCardIsTheDefaultAndPaysWithoutThePasswordSheet() throws Exception {
        // This account pays by monthly card by default: submitting goes straight to the paid list
        // with no password pad, and the order records paychannel 6.
        setUp("13800000002", "102:0:1");
        Activity confirm = checkout();
        assertTrue(texts(confirm).contains("月结卡支付"));
        tap(confirm, "提交订单");
        assertTrue(waitText(next(confirm), "已支付"));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(2, order.get("tradestatus").getAsInt());
        assertEquals(6, order.get("paychannel").getAsInt());
    }

    @Test
    public void withoutBalanceWeChatIsTheDefaultAndEndsAtThePaymentCancel() throws Exception {
        // A fresh user has no monthly card, so WeChat, sent as paychannel 2, is the default; after
        // the cancel the progress dialog must be hidden and the order still unpaid.
        setUp(null, "102:0:1");
        Activity confirm = checkout();
        assertFalse(texts(confirm).contains("月结卡支付"));
        List<Map<String, String>> sent = payOrdersSent();
        tap(confirm, "提交订单");
        assertTrue(waitToast("支付取消"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", sent.get(0).get("paychannel"));
        assertEquals(1, orders().get(0).getAsJsonObject().get("tradestatus").getAsInt());
    }

    @Test
    public void walletShortOfTheTotalMixesWithWeChatAndBothPagesSendTheRemainder() throws Exception {
        long balance = cartPastTheBalance();
        Activity confirm = checkout();
        List<Map<String, String>> sent = payOrdersSent();
        tap(confirm, "提交订单");
        payPassword(confirm, "123456");
        assertTrue(waitToast("支付取消"));
        // paysum and balance are both in cents; under paychannel "7" the wallet pays the whole
        // balance and the mix channel, WeChat as "2", is sent paysum − balance.
        long paysum = orders().get(0).getAsJsonObject().get("paysum").getAsLong();
        assertEquals("7", sent.get(0).get("paychannel"));
        assertEquals("2", sent.get(0).get("mixchannel"));
        assertEquals(String.valueOf(paysum - balance), sent.get(0).get("mixamount"));

        // Paying the same order again from the list, with the sheet's default choice, must send
        // the same remainder.
        assertEquals(String.valueOf(paysum - balance), payFromTheList(null, "支付取消").get("mixamount"));
    }

    /** Signs in 13800000001 and fills the cart with more 安吉白茶 (¥68.00) than the wallet holds; returns the balance. */
    private static long cartPastTheBalance() throws Exception {
        setUp("13800000001");
        long balance = user().get("balance").getAsLong();
        // Integer division makes the count one more than the balance covers: a balance of 10000
        // gives 10000 / 6800 + 1 = 2 teas, 13600 cents, above the balance. setUp with no lines has
        // emptied the cart first.
        api("/addCartItem", "", "shopitemid", "102", "styleid", "0", "count", String.valueOf(balance / 6800 + 1));
        return balance;
    }

    /** Pays the order from the order list's sheet, with {@code row} picked first unless null; returns what was sent. */
    private Map<String, String> payFromTheList(String row, String toast) throws Exception {
        // Closes the confirm page and any earlier list so only the newly opened list answers the
        // payment's events.
        closeScreens();
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "去支付"));
        List<Map<String, String>> sent = payOrdersSent();
        tap(list, "去支付");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (row != null) tap(sheet, row);
        tap(sheet, "确认支付");
        // The wallet part of the sheet asks for the pay password, entered as on the confirm page.
        payPassword(list, "123456");
        assertTrue(waitToast(toast));
        return sent.get(0);
    }

    @Test
    public void theListPaysTheOrderTappedLastNotTheFirst() throws Exception {
        setUp("13800000001");
        placeOrder("201:2011:1");
        placeOrder("202:0:1");
        // Newest first, so index 1 is the older 201 order, totalling 49.80.
        String second = orders().get(1).getAsJsonObject().get("id").getAsString();
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "总计:￥49.80"));
        final List<Map<String, String>> sent = payOrdersSent();
        row(list, "总计:￥55.00").findViewById(R.id.btn_pay).performClick();
        // The first sheet is dismissed unpaid; the order chosen by the second tap, not the first,
        // must reach payOrder.
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(1000);
        row(list, "总计:￥49.80").findViewById(R.id.btn_pay).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(sheet, "￥49.80") != null);
        tap(sheet, "确认支付");
        payPassword(list, "123456");
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sent.isEmpty();
            }
        }, 10000));
        assertEquals(second, sent.get(0).get("orderid"));
    }

    @Test
    public void checkAllAndEditBeforeTheCartListArrivesWaitForIt() throws Exception {
        setUp(null, "102:0:1");
        Activity main = launch();
        tap(main, "我的");
        assertTrue(waitText(main, "购物车"));
        // A slow network: the cart list's reply has not come when the user taps.
        DrawApp.get().getQueue().stop();
        tap(main, "购物车");
        Activity cart = follow(main);
        cart.findViewById(R.id.check_box).performClick();
        cart.findViewById(R.id.tv_right).performClick();
        DrawApp.get().getQueue().start();
        assertTrue(waitText(cart, "安吉白茶"));
        assertTrue(texts(cart).contains("完成"));
    }

    @Test
    public void aWalletMixPickedByHandAlsoPaysTheRemainderOnBothPages() throws Exception {
        cartPastTheBalance();
        Activity confirm = checkout();
        List<Map<String, String>> sent = payOrdersSent();
        // Choosing Alipay by hand while the wallet falls short keeps the mix, now with mixchannel
        // "1", and the list's sheet with Alipay picked must send the same.
        tap(confirm, "支付宝支付");
        tap(confirm, "提交订单");
        payPassword(confirm, "123456");
        assertTrue(waitToast("支付取消"));
        assertEquals("7", sent.get(0).get("paychannel"));
        assertEquals("1", sent.get(0).get("mixchannel"));

        Map<String, String> fromTheList = payFromTheList("支付宝支付", "支付取消");
        assertEquals("7", fromTheList.get("paychannel"));
        assertEquals("1", fromTheList.get("mixchannel"));
    }

    @Test
    public void weChatLeftAloneAfterTheMixSendsNoSecondChannel() throws Exception {
        cartPastTheBalance();
        Activity confirm = checkout();
        List<Map<String, String>> sent = payOrdersSent();
        // Tapping the wallet row turns it off, so WeChat pays alone: no password pad, paychannel
        // "2" and mixchannel "0".
        tap(confirm, "余额支付");
        tap(confirm, "提交订单");
        assertTrue(waitToast("支付取消"));
        assertEquals("2", sent.get(0).get("paychannel"));
        assertEquals("0", sent.get(0).get("mixchannel"));
    }

    /** 13800000002 pays by monthly card; with some money in the wallet, the wallet row replaces the card. */
    @Test
    public void theWalletTappedUnderTheMonthlyCardReplacesItOnBothPages() throws Exception {
        setUp("13800000002", "102:0:1");
        // A pay password is set and the wallet topped up by coupon, with the captcha handled as in
        // registration, so the wallet row is offered beside the card.
        api("/setPayPwd", "", "mode", "set", "paypwd", "123456");
        String sid = api("/changeImgCaptcha").get("data").getAsString();
        api("/rechargeByCoupon", "PHPSESSID=" + sid, "code", "JJ20E5F6", "imgcaptcha", StubServer.captchaText(sid));
        Activity confirm = checkout();
        List<Map<String, String>> sent = payOrdersSent();
        tap(confirm, "余额支付");
        tap(confirm, "提交订单");
        payPassword(confirm, "123456");
        // The server refuses for lack of balance; only the channel sent, "5", is checked here and
        // again from the list.
        assertTrue(waitToast("余额不足"));
        assertEquals("5", sent.get(0).get("paychannel"));

        assertEquals("5", payFromTheList("余额支付", "余额不足").get("paychannel"));
    }

    /** The cart line is removed on another device before the order is submitted. */
    @Test
    public void aRefusedOrderHidesTheProgress() throws Exception {
        setUp(null, "102:0:1");
        Activity confirm = checkout();
        // The only cart line is removed at the server while the confirm page is open, so
        // submitting is refused and the progress dialog must be hidden.
        api("/removeCartItem", "", "cartitemids",
                api("/getCartItemList").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        tap(confirm, "提交订单");
        assertTrue(waitToast("购物车中没有该商品"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMonthlyCardPaymentFromTheListEndsItsProgress() throws Exception {
        setUp("13800000002");
        placeOrder("102:0:1");
        Activity list = openFromMe("特卖订单");
        assertTrue(waitText(list, "去支付"));
        tap(list, "去支付");
        // A card payment needs no password; the row turning paid and the hidden dialog show the
        // progress was ended.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付");
        assertTrue(waitText(list, "已支付"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
