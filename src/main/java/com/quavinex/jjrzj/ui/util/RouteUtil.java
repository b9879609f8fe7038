/*
 * Opens app pages and turns web links into native navigation. Most methods fill a Bundle and pass
 * a numeric page code to SimpleActvt.openPage. Web-backed pages instead get a serialized WebConfig
 * under "web_config" and go to WebActvt, HeadlineDetailActvt or ShopItemDetailActvt. parseLink
 * looks for one of the codeToPath fragments in a link and reads the id that follows it. openLink
 * uses that result to open the matching native page by id, or a plain web page when nothing
 * matches.
 */
package com.quavinex.jjrzj.ui.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.config.MyExtras;
import com.quavinex.jjrzj.data.entity.LinkInfo;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.actvt.paypwd.PaypwdAddFrag;
import com.quavinex.jjrzj.ui.actvt.portal.address.AddressAddFrag;
import com.quavinex.jjrzj.ui.actvt.portal.address.AddressListFrag;
import com.quavinex.jjrzj.ui.actvt.web.HeadlineDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.ShopItemDetailActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebActvt;
import com.quavinex.jjrzj.ui.actvt.web.WebConfig;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 页面帮助类
 */

public class RouteUtil {
    private static HashMap<String, String> nativePaths = new HashMap<String, String>() {{
        put("/sale/salelistbycata/", "1");
        put("/sale/shopitemdetail/", "1");
        put("/headline/detail/", "1");
    }};

    /**
     * Page codes mapped to the URL fragments that parseLink searches for. No fragment contains
     * another, so a link built from one fragment matches only its own code whatever order the
     * HashMap iterates in. Adding a fragment that contains another one, or is contained in one,
     * would make the result depend on that unspecified order. Some codes here are also used as
     * SimpleActvt page codes below, such as -12004 and -20004.
     */
    private static HashMap<Integer, String> codeToPath = new HashMap<Integer, String>() {{
        put(-12004, "/sale/salelistbycata/");
        put(-12003, "/sale/shopitemdetail/");
        put(-20003, "/headline/detail/");
        put(-20010, "/web/headlinedetail/");
        put(-12005, "/web/shopitemdetail/");
        put(-20011, "/open/headlinedetail/");
        put(-12006, "/open/shopitemdetail/");
        put(-20004, "/open/headlinecomment/");
        put(-12010, "/web/salelistbycata?cataid=");
    }};

    public static void openEventListPage(Activity activity) {
        Bundle bundle = new Bundle();
        SimpleActvt.openPage(-30001, activity, bundle);
    }

    /**
     * All three web openers put the config under the same "web_config" key.
     */
    public static void openWebPage(Activity activity, WebConfig webConfig) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_config", webConfig);
        WebActvt.openPage(activity, bundle);
    }

    public static void openHeadlineDetailPage(Activity activity, WebConfig webConfig) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_config", webConfig);
        HeadlineDetailActvt.openPage(activity, bundle);
    }

    /**
     * Keeps the Headline itself in the WebConfig and loads the LinkUtil open headline URL for its
     * id, so headline must not be null.
     */
    public static void openHeadlineDetail(Activity activity, Headline headline) {
        WebConfig webConfig = new WebConfig<>(headline);
        webConfig.title = "头条详情";
        webConfig.url = LinkUtil.openHeadlineDetailUrl(headline.id);
        webConfig.showShare = true;
        webConfig.objid = headline.id;
        webConfig.fixTitle = true;
        webConfig.showProgress = true;
        openHeadlineDetailPage(activity, webConfig);
    }

    /**
     * Same settings as openHeadlineDetail but with no Headline object, for callers such as
     * openLink that only have an id. A null id throws NullPointerException when it is unboxed for
     * LinkUtil.
     */
    public static void openHeadlineDetailById(Activity activity, Long id) {
        WebConfig webConfig = new WebConfig<>(null);
        webConfig.title = "头条详情";
        webConfig.url = LinkUtil.openHeadlineDetailUrl(id);
        webConfig.showShare = true;
        webConfig.objid = id;
        webConfig.fixTitle = true;
        webConfig.showProgress = true;
        openHeadlineDetailPage(activity, webConfig);
    }

    public static void openShopItemDetailPage(Activity activity, WebConfig webConfig) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("web_config", webConfig);
        ShopItemDetailActvt.openPage(activity, bundle);
    }

    /**
     * Mirrors openHeadlineDetail for shop items, loading the open shop-item URL in
     * ShopItemDetailActvt.
     */
    public static void openShopItemDetail(Activity activity, ShopItem shopItem) {
        WebConfig webConfig = new WebConfig<>(shopItem);
        webConfig.title = "商品详情";
        webConfig.url = LinkUtil.openShopItemDetailUrl(shopItem.id);
        webConfig.showShare = true;
        webConfig.objid = shopItem.id;
        webConfig.fixTitle = true;
        webConfig.showProgress = true;
        openShopItemDetailPage(activity, webConfig);
    }

    /**
     * Id-only form used by openLink; as with openHeadlineDetailById, a null id fails on unboxing.
     */
    public static void openShopItemDetailById(Activity activity, Long id) {
        WebConfig webConfig = new WebConfig<>(null);
        webConfig.title = "商品详情";
        webConfig.url = LinkUtil.openShopItemDetailUrl(id);
        webConfig.showShare = true;
        webConfig.objid = id;
        webConfig.fixTitle = true;
        webConfig.showProgress = true;
        openShopItemDetailPage(activity, webConfig);
    }

    /**
     * Sends the id under "objid" with code -20004, the same code that parseLink gives to open
     * headline comment links.
     */
    public static void openHeadlineCommentPage(Activity activity, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("objid", id);
        SimpleActvt.openPage(-20004, activity, bundle);
    }

    public static void openPage(Activity activity, int code) {
        SimpleActvt.openPage(code, activity, new Bundle());
    }

    public static void openPageWithBundle(Activity activity, int code, Bundle bundle) {
        SimpleActvt.openPage(code, activity, bundle);
    }

    public static void openAddressAddPage(Activity activity) {
        Bundle bundle = new Bundle();
        // Mode 1 opens the same page as openAddressEditPage (mode 2) to add one, without an
        // address.
        bundle.putInt("mode", AddressAddFrag.MODE_ADD);
        SimpleActvt.openPage(-40002, activity, bundle);
    }

    public static void openAddressEditPage(Activity activity, Address address) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", address);
        bundle.putInt("mode", AddressAddFrag.MODE_EDIT);
        SimpleActvt.openPage(-40002, activity, bundle);
    }

    /**
     * openLink reaches here with whatever MyExtras.findShopCata returns for a category id, and
     * stores it under "obj".
     */
    public static void openSaleListByCata(Activity activity, ShopCata shopCata) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", shopCata);
        SimpleActvt.openPage(-12004, activity, bundle);
    }

    public static void openCartPage(Activity activity) {
        SimpleActvt.openPage(R.mipmap.my_cart, activity, new Bundle());
    }

    public static void openPreparePage(FragmentActivity activity, PrepareData prepareData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", prepareData);
        SimpleActvt.openPage(-11002, activity, bundle);
    }

    public static void openAddressPage(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", AddressListFrag.MODE_PICK);
        SimpleActvt.openPage(R.mipmap.my_address, activity, bundle);
    }

    public static void openAddressPageForFragment(Fragment fragment, int code) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", AddressListFrag.MODE_PICK);
        SimpleActvt.openPage(R.mipmap.my_address, fragment, bundle, code);
    }

    public static void openPaypwdPage(Activity activity, int mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", mode);
        SimpleActvt.openPage(-13002, activity, bundle);
    }

    public static void openPaypwdPageForUser(Activity activity) {
        // Starts in set mode and switches to edit mode only when UserUtils reports an existing pay
        // password.
        int mode = PaypwdAddFrag.MODE_SET;
        if (UserUtils.hasPayPassword()) {
            mode = PaypwdAddFrag.MODE_EDIT;
        }
        openPaypwdPage(activity, mode);
    }

    public static void openPaypwdSetPage(Activity activity) {
        openPaypwdPage(activity, PaypwdAddFrag.MODE_SET);
    }

    public static void openPaypwdEditPage(Activity activity) {
        openPaypwdPage(activity, PaypwdAddFrag.MODE_EDIT);
    }

    public static void openNicknameEditPage(FragmentActivity activity) {
        SimpleActvt.openPage(-13005, activity, new Bundle());
    }

    public static void openWechatRechargePage(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", 2);
        SimpleActvt.openPage(-50011, activity, bundle);
    }

    public static void openAlipayRechargePage(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", 1);
        SimpleActvt.openPage(-50012, activity, bundle);
    }

    public static void openCouponRechargePage(FragmentActivity activity) {
        SimpleActvt.openPage(-50009, activity, new Bundle());
    }

    /**
     * 按已知路径解析链接，匹配到时返回带页面码和id的原生链接信息
     */
    public static LinkInfo parseLink(String weblink) {
        // Empty or null input gets the same unmatched LinkInfo as a link with no known fragment.
        if(TextUtils.isEmpty(weblink)) {
            return new LinkInfo(weblink);
        }
        Set<Integer> set = codeToPath.keySet();
        if (set != null && set.size() > 0) {
            // Tries the codes in HashMap order. A fragment that is found but does not split into
            // exactly two parts does not end the search, so the remaining fragments are still
            // tried.
            for (Integer code : set) {
                if (weblink.contains(codeToPath.get(code))) {
                    String path = codeToPath.get(code);
                    // 路径本身带查询参数时，id在查询串里，不能先去掉
                    String base = path.contains("?") ? weblink : weblink.split("\\?")[0];
                    String[] parts = base.split(Pattern.quote(path));
                    // A link that ends in the fragment splits into one part, since split drops
                    // trailing empty strings, and a fragment that appears twice gives three parts;
                    // both fall through. Anything after the fragment, such as extra query text in
                    // the -12010 form, goes to NumUtils.toLong unchanged.
                    if (parts != null && parts.length == 2) {
                        return new LinkInfo(code, weblink, NumUtils.toLong(parts[1]));
                    }
                }
            }
        }
        return new LinkInfo(weblink);
    }

    public static void openLink(Activity activity, String weblink, String title) {
        LinkInfo linkInfo = parseLink(weblink);
        if(linkInfo != null) {
            // Each code in codeToPath has a case below. A native result whose code has no case
            // opens nothing, because the switch has no default.
            if(linkInfo.isNative) {
                switch (linkInfo.code) {
                    case -20003:
                    case -20010:
                    case -20011:
                        openHeadlineDetailById(activity, linkInfo.id);
                        break;
                    case -20004:
                        openHeadlineCommentPage(activity, linkInfo.id);
                        break;
                    case -12004:
                    case -12010:
                        // Category links carry only an id, so the ShopCata is looked up through
                        // MyExtras before the list opens.
                        openSaleListByCata(activity, MyExtras.findShopCata(linkInfo.id));
                        break;
                    case -12005:
                    case -12006:
                    case -12003:
                        openShopItemDetailById(activity, linkInfo.id);
                        break;
                }
            } else {
                // Unmatched links open in WebActvt with the caller's title, no share action and
                // objid 0.
                WebConfig webConfig = new WebConfig<>(null);
                webConfig.objid = 0L;
                webConfig.showShare = false;
                webConfig.url = weblink;
                webConfig.title = title;
                openWebPage(activity, webConfig);
            }
        }
    }
}
