package com.quavinex.jjrzj;

import android.app.Activity;
import android.content.Intent;

import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

import static com.quavinex.jjrzj.WalletJobsTest.captchaShown;
import static com.quavinex.jjrzj.WalletJobsTest.click;
import static com.quavinex.jjrzj.WalletJobsTest.openRecharge;
import static com.quavinex.jjrzj.WalletJobsTest.openWallet;
import static com.quavinex.jjrzj.WalletJobsTest.waitForText;
import static com.quavinex.jjrzj.WalletJobsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the wallet, push and link jobs: amounts, coupon errors, push types, link paths. */
public class WalletRulesTest extends AppHost {

    @Test
    public void anEmptyTradeListStillShowsTheBalanceHeader() throws Exception {
        Activity wallet = openWallet("13800000002");
        waitForText(wallet, FormatHelper.formatCents(DrawApp.get().getCurrentUser().balance));
        assertTrue(texts(wallet).contains("提现"));
    }

    /** The amount is typed in yuan and must come to at least a cent; WeChat answers on its own code. */
    @Test
    public void weChatRechargeChecksTheAmountInCents() throws Exception {
        Activity page = openRecharge("微信充值");
        click(page.findViewById(R.id.btn_main));
        waitForToast("充值金额不能为空");
        typeLine(page.findViewById(R.id.line_amount), "0.001");
        click(page.findViewById(R.id.btn_main));
        waitForToast("请输入正确的充值金额");
        typeLine(page.findViewById(R.id.line_amount), "0.01");
        click(page.findViewById(R.id.btn_main));
        waitForToast("支付取消");
    }

    /** A wrong coupon shows the server's FAIL message and a new image captcha; a wrong captcha is refused. */
    @Test
    public void aWrongCouponOrCaptchaIsRefusedAndTheCaptchaRenewed() throws Exception {
        Activity page = openRecharge("卡券充值");
        typeLine(page.findViewById(R.id.line_coupon), "NOSUCHCODE");
        typeLine(page.findViewById(R.id.line_imgcaptcha), captchaShown());
        click(page.findViewById(R.id.btn_main));
        waitForToast("卡券无效或已使用");
        assertFalse(page.isFinishing());
        String renewed = captchaShown();
        typeLine(page.findViewById(R.id.line_coupon), "JJ100C3D4");
        typeLine(page.findViewById(R.id.line_imgcaptcha), renewed + "x");
        click(page.findViewById(R.id.btn_main));
        waitForToast("图形验证码错误");
    }

    /** An item push opens the item, an event push its link or event page; other types are dropped; each is read once. */
    @Test
    public void pushesRouteByTypeAndAreReadOnce() throws Exception {
        signIn("13800000001", "abc123");
        Activity main = launch();
        assertEquals(ShopItemDetailActvt.class.getName(), push(main, "{\"type\":\"shopitem_detail\",\"objid\":\"201\"}").getComponent().getClassName());
        assertEquals(LinkUtil.openEventDetailUrl(3), config(push(main, "{\"type\":\"event_detail\",\"objid\":\"3\"}")).url);
        assertEquals(WebActvt.class.getName(), push(main, "{\"type\":\"event_detail\",\"objid\":\"3\",\"url\":\"http://example.org/e\"}").getComponent().getClassName());
        assertNull(push(main, "{\"type\":\"user_follow\",\"objid\":\"2\"}"));
        assertNull(DrawApp.get().pushMsg);
        assertNull(bringToFront(main));
    }

    /** Native paths open their page with the id after the path or in ?cataid=; other links open in the web page. */
    @Test
    public void linksOpenNativePagesByPath() throws Exception {
        signIn("13800000001", "abc123");
        Activity main = launch();
        RouteUtil.openLink(main, "http://h/web/headlinedetail/4?from=app", "");
        assertEquals(4L, config(shadowOf(DrawApp.get()).getNextStartedActivity()).objid);
        RouteUtil.openLink(main, "http://h/web/salelistbycata?cataid=3", "");
        Intent list = shadowOf(DrawApp.get()).getNextStartedActivity();
        assertEquals(-12004, list.getIntExtra("pagetype", 0));
        assertEquals(3L, ((ShopCata) list.getSerializableExtra("obj")).id);
        RouteUtil.openLink(main, "http://h/open/eventdetail/3", "活动");
        Intent web = shadowOf(DrawApp.get()).getNextStartedActivity();
        assertEquals(WebActvt.class.getName(), web.getComponent().getClassName());
        assertFalse(config(web).showShare);
    }

    private static Intent push(Activity main, String custom) {
        UMessage msg = new UMessage();
        msg.custom = custom;
        PushAgent.getInstance(DrawApp.get()).getNotificationClickHandler().handleMessage(DrawApp.get(), msg);
        shadowOf(DrawApp.get()).getNextStartedActivity();
        return bringToFront(main);
    }

    /** The system brings the running main screen to the front: it pauses and resumes. */
    private static Intent bringToFront(Activity main) {
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        inst.callActivityOnPause(main);
        inst.callActivityOnResume(main);
        return shadowOf(DrawApp.get()).getNextStartedActivity();
    }

    private static WebConfig config(Intent intent) {
        return (WebConfig) intent.getSerializableExtra("web_config");
    }
}
