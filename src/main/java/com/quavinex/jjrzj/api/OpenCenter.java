/*
 * Sends every network call of the app's open API and hands results back only as MainEvent posts on
 * the event bus, never as return values; the one exception is setUmToken's boolean. Each static
 * method follows the same path. It first checks the network; if it is down, it reports failure
 * under its event code and sends nothing. Otherwise it builds a ParamPair list and issues a GET or
 * POST through VolleyUtils to buildUrl of one of the path constants. An anonymous listener then
 * reads status and message from the ResultPair and may replace cached rows in local tables or
 * update shared state on DrawApp, such as headlineTypeList, catas or the current user's cart
 * count. Finally it posts a MainEvent carrying the code, status and message, plus, for lists, an
 * index for the page and the parsed items. List loaders post status END for an empty page and
 * index -1 on failure, and several attach a tag so listeners can filter events that share a code.
 */
package com.quavinex.jjrzj.api;

import android.text.TextUtils;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.center.BaseCenterV2;
import com.sollatro.lszs.teacher.data.center.DataCenter;
import com.sollatro.lszs.teacher.data.db.dao.BaseDaoImpl;
import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.data.net.request.JPost;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.DbUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.sollatro.lszs.teacher.util.InitUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.quavinex.jjrzj.config.AdType;
import com.quavinex.jjrzj.config.MyExtras;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.data.dao.AdDao;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;
import com.quavinex.jjrzj.data.table.Ad;
import com.quavinex.jjrzj.data.table.Address;
import com.quavinex.jjrzj.data.table.CartItem;
import com.quavinex.jjrzj.data.table.Collect;
import com.quavinex.jjrzj.data.table.Comment;
import com.quavinex.jjrzj.data.table.HEvent;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.data.table.HeadlineType;
import com.quavinex.jjrzj.data.table.Ntc;
import com.quavinex.jjrzj.data.table.Order;
import com.quavinex.jjrzj.data.table.ShopCata;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.data.table.Trade;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.util.StoreUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：接口请求由此发出，其结果通过MainEvent传出
 */
@SuppressWarnings("all")
public class OpenCenter extends BaseCenterV2 {

    ///////////////////////////////////系统///////////////////////////////////
    //广告列表
    public static final String AD_LIST_PATH = "/getAdList";

    //编辑用户信息
    public static final int EDIT_INFO_CODE = -12001;
    /**
     * Endpoint shared by editInfo, editName and editAvatar. The three differ only in which of name
     * and avatar they send and in their event codes: -13001, -13005 and -13006.
     */
    public static final String EDIT_INFO_PATH = "/editInfo";
    //设置支付密码
    public static final int SET_PAYPWD_CODE = -12002;
    /**
     * Used by setPayPassword, which sends the mode string picked from its 0/1/2 map along with
     * captcha, old password and new password.
     */
    public static final String SET_PAYPWD_PATH = "/setPaypwd";
    //提交实名认证
    public static final int SUBMIT_AUTH_CODE = -12003;
    /**
     * Used by submitAuth. A successful response also sets the local user status to 2 before the
     * -13003 event is posted.
     */
    public static final String SUBMIT_AUTH_PATH = "/submitAuth";
    //设置umtoken
    public static final String SET_UMTOKEN_PATH = "/setumtoken";

    ///////////////////////////////////快讯///////////////////////////////////
    //快讯列表
    public static final String HEADLINE_LIST_PATH = "/GetHeadlineList";
    //快讯类型列表
    public static final String HEADLINE_TYPE_LIST_PATH = "/GetHeadlineTypeList";
    //获取快讯详情
    public static final String HEADLINE_DETAIL_PATH = "/GetHeadlineDetail";
    //获取快讯评论列表
    public static final String COMMENT_LIST_PATH = "/GetCommontListForHeadline";
    //添加评论
    public static final String ADD_COMMENT_PATH = "/addComment";
    //添加点赞
    public static final String ADD_THUMBUP_PATH = "/addThumbup";
    //取消点赞
    public static final String CANCEL_THUMBUP_PATH = "/cancelThumbup";
    //添加收藏
    public static final String ADD_COLLECT_PATH = "/addCollect";
    //取消收藏
    public static final String CANCEL_COLLECT_PATH = "/cancelCollect";


    ///////////////////////////////////活动///////////////////////////////////
    //获取活动列表
    public static final String EVENT_LIST_PATH = "/getEventList";

    ///////////////////////////////////商铺///////////////////////////////////
    //商品种类列表
    public static final int SHOP_CATA_CODE = -12001;
    /**
     * Read by loadShopCatas. Its event code has the same numeric value, -12001, as EDIT_INFO_CODE,
     * so a bus listener can't tell the two apart by code alone.
     */
    public static final String SHOP_CATA_LIST_PATH = "/getshopcatalist";
    //活跃商品种类列表
    public static final String ACTIVE_SHOP_CATA_LIST_PATH = "/GetActiveShopCataList";
    //商品列表
    public static final int SHOP_ITEM_LIST_CODE = -12002;
    /**
     * Hit by loadShopItemPage and loadShopItemsForCata. The first caches page 1 only for the
     * default code. The second passes a category id as type and posts -12007 without touching the
     * database.
     */
    public static final String SHOP_ITEM_LIST_PATH = "/getShopItemList";
    //商品列表[搜索]
    public static final String SEARCH_SHOP_ITEM_PATH = "/searchShopItem";
    //商品详情
    public static final int SHOP_ITEM_DETAIL_CODE = -12003;
    /**
     * Queried by loadShopItemDetail with a single id parameter. Success parses the whole message
     * as one ShopItem.
     */
    public static final String SHOP_ITEM_DETAIL_PATH = "/GetShopItemDetail";

    ///////////////////////////////////用户///////////////////////////////////
    //地址列表
    public static final int ADDRESS_LIST_CODE = -40001;
    /**
     * GET endpoint for loadAddresses. No parameters are sent, and the full list arrives in one
     * response posted with index 1.
     */
    public static final String ADDRESS_LIST_PATH = "/getAddressList";
    //新增地址
    public static final int ADD_ADDRESS_CODE = -40002;
    /**
     * POST endpoint for addAddress. The six address fields are sent without an id.
     */
    public static final String ADD_ADDRESS_PATH = "/addAddress";
    //编辑地址
    public static final int EDIT_ADDRESS_CODE = -40003;
    /**
     * POST endpoint for editAddress. It takes the same six fields as addAddress, plus the address
     * id.
     */
    public static final String EDIT_ADDRESS_PATH = "/editAddress";
    //删除地址
    public static final int DELETE_ADDRESS_CODE = -40004;
    /**
     * POST endpoint for deleteAddress. Only the address id is sent.
     */
    public static final String DELETE_ADDRESS_PATH = "/deleteAddress";
    //选择地址
    public static final int ADDRESS_EXTRA_CODE = -40005;
    //选择地址
    public static final int ADDRESS_EXTRA_CODE_2 = -40006;

    ///////////////////////////////////钱包///////////////////////////////////
    //钱包充值流程1
    public static final int RECHARGE_EXTRA_CODE_1 = -50001;
    //钱包充值流程2
    public static final int RECHARGE_EXTRA_CODE_2 = -50002;
    //钱包充值流程3
    public static final int RECHARGE_EXTRA_CODE_3 = -50003;
    //钱包充值流程4
    public static final int RECHARGE_EXTRA_CODE_4 = -50004;
    //提现
    public static final int WITHDRAW_CODE = -50005;
    /**
     * Used by withdraw with card id, amount and pay password. Success attaches the raw message as
     * event data.
     */
    public static final String WITHDRAW_PATH = "/withdraw";
    //充值
    public static final String RECHARGE_PATH = "/recharge";
    //卡券充值流程1
    public static final int RECHARGE_EXTRA_CODE_6 = -50006;
    //卡券充值流程2
    public static final int RECHARGE_EXTRA_CODE_7 = -50007;
    //卡券充值流程3
    public static final int RECHARGE_EXTRA_CODE_8 = -50008;
    //卡券充值
    public static final int RECHARGE_COUPON_CODE = -50009;
    /**
     * Used by rechargeByCoupon, which sends the coupon as code and the captcha as imgcaptcha.
     */
    public static final String RECHARGE_COUPON_PATH = "/rechargeByCoupon";


    ///////////////////////////////////购物车///////////////////////////////////
    //购物车列表
    public static final int CART_LIST_CODE = -60001;
    /**
     * Read by loadCartItems. Unlike the other list loaders, an empty cart here is not posted as
     * END.
     */
    public static final String CART_LIST_PATH = "/getCartItemList";
    //加入购物车
    public static final int ADD_CART_ITEM_CODE = -60002;
    /**
     * Used by addCartItem. On success the message is read as the new cart count.
     */
    public static final String ADD_CART_ITEM_PATH = "/addCartItem";
    //直接购买
    public static final String BUY_SHOP_ITEM_PATH = "/buyShopItem";
    //移除购物车
    public static final int REMOVE_CART_ITEM_CODE = -60003;
    /**
     * Used by removeCartItems, which sends comma-joined cart item ids. On success the message is
     * read as the remaining cart count.
     */
    public static final String REMOVE_CART_ITEM_PATH = "/removeCartItem";
    //更新购物车
    public static final int UPDATE_CART_ITEMS_CODE = -60004;
    /**
     * Used by updateCartItems, which sends comma-joined id:count pairs. On success the message is
     * read as the resulting cart count.
     */
    public static final String UPDATE_CART_ITEMS_PATH = "/updateCartItems";

    ///////////////////////////////////收藏///////////////////////////////////
    //我的收藏
    public static final int COLLECT_LIST_CODE = -70001;
    /**
     * Shared by loadCollects for every objtype. Goods and shop collects therefore both post
     * COLLECT_LIST_CODE.
     */
    public static final String COLLECT_LIST_PATH = "/getCollectList";

    //未在本类中使用
    public static final int RESERVED_CODE = -80001;

    ///////////////////////////////////消息///////////////////////////////////
    //消息列表
    public static final int NTC_LIST_CODE = -90001;
    /**
     * Shared by loadNtcs for the custom and system types. Both post NTC_LIST_CODE.
     */
    public static final String NTC_LIST_PATH = "/getNtcList";

    ///////////////////////////////////交易记录///////////////////////////////////
    //交易记录
    public static final int TRADE_LIST_CODE = -11001;
    /**
     * Read by loadTrades, which posts its events under -11007.
     */
    public static final String TRADE_LIST_PATH = "/getTradeList";

    ///////////////////////////////////订单///////////////////////////////////
    //结算
    public static final int PREPARE_ORDER_CODE = -11001;
    /**
     * Used by prepareOrder. The cart items go out as one JSON map, and success returns a
     * PrepareData.
     */
    public static final String PREPARE_ORDER_PATH = "/prepareOrder";
    //计算快递费用
    public static final int COMPUTE_DELIVERY_CODE = -11002;
    /**
     * Used by computeDelivery. It sends the same item map as prepareOrder plus an address id, and
     * gets back a PrepareData.
     */
    public static final String COMPUTE_DELIVERY_PATH = "/computeDelivery";
    //创建订单
    public static final int ADD_ORDER_CODE = -11003;
    /**
     * Used by addOrder. It sends the item map, address id, and the delivery and sumall values from
     * a PrepareData.
     */
    public static final String ADD_ORDER_PATH = "/addOrder";
    //订单列表
    public static final int ORDER_LIST_CODE = -11004;
    /**
     * Read by loadOrders. An empty page posts END with the page index stepped back by one, floored
     * at 1.
     */
    public static final String ORDER_LIST_PATH = "/getOrderList";
    //取消订单
    public static final int CANCEL_ORDER_CODE = -11005;
    /**
     * Used by cancelOrder, which sends the order id as text.
     */
    public static final String CANCEL_ORDER_PATH = "/cancelOrder";
    //支付订单
    public static final int PAY_ORDER_CODE = -11006;
    /**
     * Used by payOrder. Every numeric argument is sent as text, along with the pay password.
     */
    public static final String PAY_ORDER_PATH = "/payOrder";


    /**
     * 参数pagesize为每页的数量
     * 返回结果中list为广告列表
     *
     * @param page
     * @param type
     */
    public static void loadAdList(final int page, final int type) {
        // Offline calls report failure through postFailEvent(-10001) and send no request. The same
        // code tags every ad-list result event posted below.
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-10001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // type selects the ad slot on the server. It also picks whether the extra headline
            // fields in the response are processed, and it becomes the event tag.
            params.add(new ParamPair("type", type));
            params.add(new ParamPair("page", page));
            // The page size is fixed at 5 ads. Pages count from 1, and the page == 1 checks below
            // treat the first page as a refresh of the cache.
            params.add(new ParamPair("pagesize", 5));
            // The trailing -10001 goes to VolleyUtils along with the listener. Results reach
            // callers only as MainEvents tagged with the type as a string.
            VolleyUtils.getRequest(buildUrl(AD_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    AdDao baseDao = new AdDao();
                    // Clearing runs before the status check. A failed first-page response
                    // therefore still empties the cached ads of this type, while later pages never
                    // touch the table.
                    if (page == 1) {
                        baseDao.deleteByType(type);
                    }
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        // Only the headline ad type carries extras. eventnum, typelist and
                        // course_show are all read from the same message as the ad list.
                        if (type == AdType.AD_TYPE_HEADLINE) {
                            String eventNum = JSONUtils.getJsonString(message, "eventnum");
                            // An empty or missing eventnum leaves the previously stored event_num
                            // in SpUtils unchanged.
                            if (!TextUtils.isEmpty(eventNum)) {
                                SpUtils.putValue("event_num", eventNum);
                            }
                            String typeListJson = JSONUtils.getJsonString(message, "typelist");
                            // The HeadlineType table is wiped before typelist is parsed. An empty
                            // or missing typelist therefore leaves that table empty rather than
                            // stale.
                            BaseDaoImpl<HeadlineType, Integer> dao = new BaseDaoImpl<>(HeadlineType.class);
                            dao.deleteAll();
                            List<HeadlineType> list = JSONUtils.fromJsonList(typeListJson, new TypeToken<ArrayList<HeadlineType>>() {
                            }.getType());
                            // DrawApp.headlineTypeList is assigned in both branches, with a fresh
                            // empty list when nothing parsed. After this path it holds either the
                            // saved list or an empty one.
                            if (RvHelper.size(list) > 0) {
                                DbUtils.saveAllBatch(dao, list);
                                DrawApp.get().headlineTypeList = list;
                            } else {
                                DrawApp.get().headlineTypeList = new ArrayList<>();
                            }

                            String courseShow = JSONUtils.getJsonString(message, "course_show");
                            // The online config map is read and written back whole. Only its
                            // course_show entry changes, and the other keys are kept.
                            HashMap<String, String> map = SpOnlineConfig.getConfig();
                            String storedCourseShow = map.get("course_show");
                            // The config is rewritten and -13008 posted only when the stored
                            // course_show is missing or differs from the server value, ignoring
                            // case. An unchanged value posts nothing.
                            if (storedCourseShow == null || !storedCourseShow.equalsIgnoreCase(courseShow) || (TextUtils.isEmpty(storedCourseShow) && !TextUtils.isEmpty(courseShow))) {
                                map.put("course_show", courseShow);
                                SpOnlineConfig.setConfig(map);
                                new MainEvent(-13008).post();
                            }
                        }
                        // The ad list is parsed after the headline extras, so those extras are
                        // stored even when the ad list itself comes back empty.
                        List<Ad> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Ad>>() {
                        }.getType());

                        if (RvHelper.size(list) > 0) {
                            // Only page 1 is written to the table; deeper pages reach listeners
                            // only. Example: page 2 with five ads posts index 2 and five items
                            // with no database write.
                            if (page == 1) {
                                DbUtils.saveAllBatch(baseDao, list);
                            }
                            new MainEvent(-10001, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(type))
                                    .post();
                        } else {
                            // An empty page posts status END with index -1, not the page number.
                            // This differs from loadHeadlines, which keeps the page as the index.
                            new MainEvent(-10001, "END", message)
                                    .withIndex(-1)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(type))
                                    .post();
                        }
                    } else {
                        // A failed status posts index -1 with no items. Listeners can tell it
                        // apart from END only by the status text.
                        new MainEvent(-10001, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(type))
                                .post();
                    }
                }
            }, -10001);
        }
    }

    /**
     * 参数pagesize为每页的数量
     * 返回结果中list为快讯列表
     *
     * @param page
     * @param type
     */
    public static void loadHeadlines(final int page, final long type) {
        if (NetUtils.isNetworkUnavailable()) {
            // Headline list failures, results and empty pages all use -20002. No tag is attached,
            // so every -20002 listener sees every headline type.
            postFailEvent(-20002);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // type is sent as a long, while loadAdList sends an int type.
            params.add(new ParamPair("type", type));
            params.add(new ParamPair("page", page));
            // Twelve headlines per page, the same size most list loaders in this class use.
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(HEADLINE_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<Headline, Integer> baseDao = new BaseDaoImpl<>(Headline.class);
                    if (page == 1) {
                        // Page 1 wipes every cached headline of all types, before the status
                        // check, so a failed refresh also leaves the table empty.
                        baseDao.deleteAll();
                    }
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Headline> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Headline>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            if (page == 1) {
                                // Only the first page is cached, refilling the table cleared
                                // above. Later pages are posted but not stored.
                                DbUtils.saveAllBatch(baseDao, list);
                            }
                            new MainEvent(-20002, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            // An empty page keeps index equal to the page with status END.
                            // Example: page 4 returning nothing posts END with index 4.
                            new MainEvent(-20002, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1 and no items.
                        new MainEvent(-20002, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, -20002);
        }
    }

    /**
     * 返回结果中list为快讯类型
     */
    public static void loadHeadlineTypes(int page) {
        if (NetUtils.isNetworkUnavailable()) {
            // The page argument is not added to the request; the whole type list comes in one
            // response.
            postFailEvent(-20001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            VolleyUtils.getRequest(buildUrl(HEADLINE_TYPE_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<HeadlineType, Integer> baseDao = new BaseDaoImpl<>(HeadlineType.class);
                    // The HeadlineType table is wiped on every response, success or failure,
                    // before anything is parsed.
                    baseDao.deleteAll();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<HeadlineType> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<HeadlineType>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            // The parsed types replace the table content. Unlike loadAdList, this
                            // loader does not update DrawApp.headlineTypeList.
                            DbUtils.saveAllBatch(baseDao, list);
                            // Index is fixed at 1, since the whole type list arrives at once.
                            new MainEvent(-20001, status, message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .post();
                        } else {
                            // An empty result posts END with index -1.
                            new MainEvent(-20001, "END", message)
                                    .withIndex(-1)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        new MainEvent(-20001, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, -20001);
        }
    }

    /**
     * 获取快讯详情
     *
     * @param headLineId
     */
    public static void loadHeadlineDetail(final long headLineId) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20003);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The only parameter is the headline id, sent as a long.
            params.add(new ParamPair("id", headLineId));
            VolleyUtils.getRequest(buildUrl(HEADLINE_DETAIL_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    // Success is checked with a case-insensitive SUCCESS comparison rather than
                    // isSuccess, and the whole message, not a list field, is parsed as one
                    // Headline.
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        Headline headLine = JSONUtils.fromJson(message, Headline.class);
                        // The parsed Headline rides in the event, tagged with the headline id as a
                        // string, so a detail screen can ignore events for other headlines.
                        new MainEvent(-20003, status, message, headLine)
                                .withTag(BusUtils.joinToString(headLineId))
                                .post();
                    } else {
                        // Failure swaps the server status for FAIL and sends the message as text.
                        // No id tag is added, so every -20003 listener receives it.
                        postEventWithTexts(-20003, "FAIL", message);
                    }
                }
            }, -20003);
        }
    }

    /**
     * 获取快讯评论列表
     *
     * @param page
     * @param headLineId
     */
    public static void loadComments(final int page, final long headLineId) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20004);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Comments are paged twelve at a time for the headline named by headlineid.
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            params.add(new ParamPair("headlineid", headLineId));
            VolleyUtils.getRequest(buildUrl(COMMENT_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Comment> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Comment>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            // A non-empty page posts index equal to the page, tagged with the
                            // headline id.
                            new MainEvent(-20004, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(headLineId))
                                    .post();
                        } else {
                            // An empty page posts index page - 1, floored at 1. Page 3 empty gives
                            // 2 and page 1 empty gives 1, so the caller's counter can fall back to
                            // the last page that had items.
                            list = new ArrayList<>();
                            new MainEvent(-20004, "END", message)
                                    .withIndex(page > 1 ? page - 1 : 1)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(headLineId))
                                    .post();
                        }
                    } else {
                        // Failure posts index -1, still tagged with the headline id, so only that
                        // headline's screen reacts.
                        new MainEvent(-20004, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(headLineId))
                                .post();
                    }
                }
            }, -20004);
        }
    }

    /**
     * 添加评论
     */
    public static void addComment(final long objId, final String text) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20005);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // objid names the commented object and content carries the raw text. Unlike the
            // thumbs-up and collect calls, no object type is sent.
            params.add(new ParamPair("objid", objId));
            params.add(new ParamPair("content", text));
            VolleyUtils.postRequest(buildUrl(ADD_COMMENT_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // The event is posted for every response, success or not, tagged with objId.
                    // Listeners read the outcome from status.
                    new MainEvent(-20005, status, message)
                            .withTag(BusUtils.joinToString(objId))
                            .post();
                }
            }, -20005);
        }
    }

    /**
     * 添加点赞
     */
    public static void addThumbup(final long objId, final int objType) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20006);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // objid plus objtype identify what is liked; the same pair shape is used by
            // cancelThumbup, addCollect and cancelCollect.
            params.add(new ParamPair("objid", objId));
            params.add(new ParamPair("objtype", objType));
            VolleyUtils.postRequest(buildUrl(ADD_THUMBUP_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response under -20006 with objId as the tag. Whether the
                    // like took effect is read from status.
                    new MainEvent(-20006, status, message)
                            .withTag(BusUtils.joinToString(objId))
                            .post();
                }
            }, -20006);
        }
    }

    /**
     * 取消点赞
     */
    public static void cancelThumbup(final long objId, final int objType) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20007);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The same objid/objtype pair as addThumbup. The server tells the two apart only by
            // endpoint.
            params.add(new ParamPair("objid", objId));
            params.add(new ParamPair("objtype", objType));
            VolleyUtils.postRequest(buildUrl(CANCEL_THUMBUP_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response under -20007, tagged with objId. A listener for
                    // both like events must tell them apart by code.
                    new MainEvent(-20007, status, message)
                            .withTag(BusUtils.joinToString(objId))
                            .post();
                }
            }, -20007);
        }
    }

    /**
     * 添加收藏
     */
    public static void addCollect(final long objId, final int objType) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20008);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Collecting uses the same objid/objtype pair. Which objtype values the server accepts
            // is not checked here.
            params.add(new ParamPair("objid", objId));
            params.add(new ParamPair("objtype", objType));
            VolleyUtils.postRequest(buildUrl(ADD_COLLECT_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response under -20008, tagged with objId.
                    new MainEvent(-20008, status, message)
                            .withTag(BusUtils.joinToString(objId))
                            .post();
                }
            }, -20008);
        }
    }

    /**
     * 取消收藏
     */
    public static void cancelCollect(final long objId, final int objType) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-20009);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The same parameters as addCollect, sent to the cancel endpoint.
            params.add(new ParamPair("objid", objId));
            params.add(new ParamPair("objtype", objType));
            VolleyUtils.postRequest(buildUrl(CANCEL_COLLECT_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response under -20009, tagged with objId.
                    new MainEvent(-20009, status, message)
                            .withTag(BusUtils.joinToString(objId))
                            .post();
                }
            }, -20009);
        }
    }

    /**
     * 获取活动列表
     *
     * @param page
     */
    public static void loadEvents(final int page) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-30001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            // Events are paged twelve at a time and are never cached locally.
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(EVENT_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<HEvent> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<HEvent>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            new MainEvent(-30001, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index, not page - 1 as in
                            // loadComments.
                            new MainEvent(-30001, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(-30001, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, -30001);
        }
    }

    /**
     * 返回list结果,均为商品种类
     * @param tag
     */
    public static void loadShopCatas(int page, final String tag) {
        if (NetUtils.isNetworkUnavailable()) {
            // The failure and result events use SHOP_CATA_CODE, -12001. On the offline path no tag
            // is attached, so the caller's tag filter does not apply there.
            postFailEvent(SHOP_CATA_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // No parameters are sent, since the full category list comes in one response, and the
            // page argument is not used.
            VolleyUtils.getRequest(buildUrl(SHOP_CATA_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<ShopCata, Integer> baseDao = new BaseDaoImpl<>(ShopCata.class);
                    // The ShopCata table is cleared on every response before the status check.
                    baseDao.deleteAll();
                    List<ShopCata> list;
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<ShopCata>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            DbUtils.saveAllBatch(baseDao, list);
                            // The caller's tag is passed through unchanged on every posted event,
                            // so screens sharing this code can pick out their own request.
                            new MainEvent(SHOP_CATA_CODE, status, message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .withTag(tag)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty list posts END with index 1, and an empty list is stored
                            // into DrawApp.catas below.
                            new MainEvent(SHOP_CATA_CODE, "END", message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .withTag(tag)
                                    .post();
                        }
                        // DrawApp.catas receives the parsed list or a fresh empty one. Together
                        // with the failure branch, it holds a list after any response here.
                        DrawApp.get().catas = list;
                    } else {
                        new MainEvent(SHOP_CATA_CODE, status, message)
                                .withIndex(-1)
                                .withTag(tag)
                                .post();
                        // Failure resets catas to an empty list rather than keeping what an
                        // earlier call loaded.
                        DrawApp.get().catas = new ArrayList<>();
                    }
                }
            }, OpenCenter.SHOP_CATA_CODE);
        }
    }

    /**
     * 返回list结果,均为活跃商品种类
     * @param page
     */
    public static void loadActiveShopCatas(int page) {
        if (NetUtils.isNetworkUnavailable()) {
            // Active categories use their own code, -12008, with no tag on any event.
            postFailEvent(-12008);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            // Four categories per page.
            params.add(new ParamPair("pagesize", 4));
            VolleyUtils.getRequest(buildUrl(ACTIVE_SHOP_CATA_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<ShopCata, Integer> baseDao = new BaseDaoImpl<>(ShopCata.class);
                    // This clears the same ShopCata table that loadShopCatas fills, on every
                    // response and every page, then saves only this page. Whichever of the two
                    // responses arrives last decides the cached rows.
                    baseDao.deleteAll();
                    List<ShopCata> list;
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<ShopCata>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            DbUtils.saveAllBatch(baseDao, list);
                            // A non-empty page is saved and posted with index equal to the page.
                            new MainEvent(-12008, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index.
                            new MainEvent(-12008, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        new MainEvent(-12008, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, -12008);
        }
    }

    /**
     * 返回list结果,均为商品
     */
    public static void loadShopItemsDefault(int page, long type) {
        // The default list posts SHOP_ITEM_LIST_CODE (-12002), which is the only code that enables
        // caching in loadShopItemPage.
        loadShopItemPage(page,type,SHOP_ITEM_LIST_CODE);
    }
    public static void loadShopItemsAlt(int page, long type) {
        // This variant posts -12004 and never touches the ShopItem table, so it can run beside the
        // default list without disturbing its cache.
        loadShopItemPage(page,type,-12004);
    }
    /**
     * postCode decides both the code on every event and, through the equality test below, whether
     * page 1 replaces the cached ShopItem rows.
     */
    public static void loadShopItemPage(final int page, final long type, final int postCode) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(postCode);
        } else {
            // only the default list is cached in the database
            final boolean useDataBase = postCode == SHOP_ITEM_LIST_CODE;
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("type", type));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(SHOP_ITEM_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<ShopItem, Integer> baseDao = new BaseDaoImpl<>(ShopItem.class);
                    // Page 1 of the default list clears the ShopItem table before the status
                    // check. Other pages and other codes leave it alone.
                    if (page == 1 && useDataBase) {
                        baseDao.deleteAll();
                    }
                    List<ShopItem> list ;
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<ShopItem>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            if (page == 1 && useDataBase) {
                                // Only page 1 of the default list is saved, refilling the table
                                // cleared above.
                                DbUtils.saveAllBatch(baseDao, list);
                            }
                            // The tag is the type id as a string, letting listeners for different
                            // categories share one code.
                            new MainEvent(postCode, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(type))
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index.
                            new MainEvent(postCode, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(type))
                                    .post();
                        }
                    } else {
                        // Failure posts index -1 with the same type tag.
                        new MainEvent(postCode, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(type))
                                .post();
                    }
                }
            }, postCode);
        }
    }

    /**
     * 返回list结果,均为商品
     * @param keywords
     */
    public static void searchShopItems(int page,String keywords) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-12007);
        } else {
            List<ParamPair> params = new ArrayList<>();
            try {
                // Keywords are URL-encoded before being added, so "red shoe" goes in as
                // "red+shoe". A null keyword makes URLEncoder.encode throw NullPointerException
                // before any request is built.
                keywords = URLEncoder.encode(keywords, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the raw keyword
            }
            params.add(new ParamPair("keyword", keywords));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(SEARCH_SHOP_ITEM_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<ShopItem, Integer> baseDao = new BaseDaoImpl<>(ShopItem.class);
                    if (page == 1 ) {
                    }
                    List<ShopItem> list ;
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<ShopItem>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            if (page == 1 ) {
                            }
                            // The tag is the fixed string from BusUtils.joinToString(22), and
                            // -12007 is also the code loadShopItemsForCata posts, so listeners on
                            // either receive both methods' results.
                            new MainEvent(-12007, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(22))
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index. Search results are
                            // never written to the database.
                            new MainEvent(-12007, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(22))
                                    .post();
                        }
                    } else {
                        // Failure posts index -1 with the same fixed tag.
                        new MainEvent(-12007, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(22))
                                .post();
                    }
                }
            }, -12007);
        }
    }

    /**
     * 返回list结果,均为商品
     * @param cata
     */
    public static void loadShopItemsForCata(int page,ShopCata cata) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-12007);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // cata must be non-null, because its id is read to fill the type parameter. The
            // request goes to the same endpoint as loadShopItemPage.
            params.add(new ParamPair("type", cata.id));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(SHOP_ITEM_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    BaseDaoImpl<ShopItem, Integer> baseDao = new BaseDaoImpl<>(ShopItem.class);
                    if (page == 1 ) {
                    }
                    List<ShopItem> list ;
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<ShopItem>>() {}.getType());
                        if (RvHelper.size(list) > 0) {
                            if (page == 1 ) {
                            }
                            // Results are posted under -12007 with the fixed tag from
                            // joinToString(22), exactly like searchShopItems, and nothing is
                            // cached.
                            new MainEvent(-12007, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(22))
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index.
                            new MainEvent(-12007, "END", message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(22))
                                    .post();
                        }
                    } else {
                        // Failure posts index -1 with the fixed tag.
                        new MainEvent(-12007, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(22))
                                .post();
                    }
                }
            }, -12007);
        }
    }

    /**
     * 返回结果中为商品详情
     * @param id
     */
    public static void loadShopItemDetail(final long id) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.SHOP_ITEM_DETAIL_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("id", id));
            VolleyUtils.getRequest(buildUrl(SHOP_ITEM_DETAIL_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    // As in loadHeadlineDetail, success is a case-insensitive SUCCESS match and
                    // the whole message is parsed as one ShopItem.
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        ShopItem shopItem = JSONUtils.fromJson(message, ShopItem.class);
                        // The item id string is the tag, so a detail screen can ignore responses
                        // for other items.
                        new MainEvent(SHOP_ITEM_DETAIL_CODE, status, message, shopItem)
                                .withTag(BusUtils.joinToString(id))
                                .post();
                    } else {
                        // Failure replaces the status with FAIL and carries no id tag.
                        postEventWithTexts(SHOP_ITEM_DETAIL_CODE, "FAIL", message);
                    }
                }
            }, OpenCenter.SHOP_ITEM_DETAIL_CODE);
        }
    }

    /**
     * 地址列表
     */
    public static void loadAddresses() {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.ADDRESS_LIST_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // No parameters are sent; the whole address list arrives at once.
            VolleyUtils.getRequest(buildUrl(ADDRESS_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Address> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Address>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            // Addresses always post index 1, since there is no paging.
                            new MainEvent(ADDRESS_LIST_CODE, status, message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty address book posts END with index 1, not -1, so listeners
                            // can show an empty list instead of an error.
                            new MainEvent(ADDRESS_LIST_CODE, "END", message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(ADDRESS_LIST_CODE, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, OpenCenter.ADDRESS_LIST_CODE);
        }
    }

    /**
     * 新增地址
     *
     * @param address
     */
    public static void addAddress(final Address address) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.ADD_ADDRESS_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // address must be non-null. Its six fields are sent as given, and no id is included.
            params.add(new ParamPair("name", address.name));
            params.add(new ParamPair("mobile", address.mobile));
            params.add(new ParamPair("province", address.province));
            params.add(new ParamPair("city", address.city));
            params.add(new ParamPair("area", address.area));
            params.add(new ParamPair("street", address.street));
            VolleyUtils.postRequest(buildUrl(ADD_ADDRESS_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response with only status and message; no new address
                    // object is parsed or attached.
                    new MainEvent(ADD_ADDRESS_CODE, status, message).post();
                }
            }, OpenCenter.ADD_ADDRESS_CODE);
        }
    }


    /**
     * 编辑地址
     *
     * @param address
     */
    public static void editAddress(final Address address) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.EDIT_ADDRESS_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The id picks the address to overwrite, and all six fields are sent again, so a field
            // left unset in address is sent as it stands.
            params.add(new ParamPair("id", address.id));
            params.add(new ParamPair("name", address.name));
            params.add(new ParamPair("mobile", address.mobile));
            params.add(new ParamPair("province", address.province));
            params.add(new ParamPair("city", address.city));
            params.add(new ParamPair("area", address.area));
            params.add(new ParamPair("street", address.street));
            VolleyUtils.postRequest(buildUrl(EDIT_ADDRESS_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response with status and message only.
                    new MainEvent(EDIT_ADDRESS_CODE, status, message).post();
                }
            }, OpenCenter.EDIT_ADDRESS_CODE);
        }
    }


    /**
     * 删除地址
     *
     * @param address
     */
    public static void deleteAddress(final Address address) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.DELETE_ADDRESS_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Only the id is needed, but address itself must still be non-null.
            params.add(new ParamPair("id", address.id));
            VolleyUtils.postRequest(buildUrl(DELETE_ADDRESS_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                    }
                    // Posted for every response with status and message only.
                    new MainEvent(DELETE_ADDRESS_CODE, status, message).post();
                }
            }, OpenCenter.DELETE_ADDRESS_CODE);
        }
    }


    /**
     * 充值,channel为1时使用单独的事件码
     * @param amount
     * @param channel
     */
    public static void recharge(final String amount, final int channel) {
        int customCode;
        // channel 1 posts under -50012 and every other channel under -50011. Example: channel 2
        // gives -50011 for both the offline failure and the response.
        if (channel == 1) {
            customCode = -50012;
        } else {
            customCode = -50011;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(customCode);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("amount", amount));
            params.add(new ParamPair("channel", channel));
            // The code is copied into a final local so the anonymous listener can capture it.
            final int finalCustomCode = customCode;
            VolleyUtils.postRequest(buildUrl(RECHARGE_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the raw message is also attached as event data; failure
                        // carries only status and message.
                        new MainEvent(finalCustomCode, status, message).withData(message).post();
                    } else {
                        new MainEvent(finalCustomCode, status, message).post();
                    }
                }
            }, customCode);
        }
    }

    /**
     * Sends card id, amount and pay password to the withdraw endpoint. Results post under
     * WITHDRAW_CODE with the raw message as data on success.
     */
    public static void withdraw(final String cardId, final long amount,final String paypwd) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(WITHDRAW_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The amount is sent as a long.
            params.add(new ParamPair("cardid", cardId));
            params.add(new ParamPair("amount", amount));
            params.add(new ParamPair("paypwd", paypwd));
            VolleyUtils.postRequest(buildUrl(WITHDRAW_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    // Success is a case-insensitive SUCCESS match, and the message is duplicated
                    // into the data slot.
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        new MainEvent(WITHDRAW_CODE, status, message).withData(message).post();
                    } else {
                        new MainEvent(WITHDRAW_CODE, status, message).post();
                    }
                }
            }, WITHDRAW_CODE);
        }
    }

    /**
     * Sends a coupon code and an image captcha. customCode is always RECHARGE_COUPON_CODE, so
     * every event from this method uses -50009.
     */
    public static void rechargeByCoupon(final String coupon, final String captcha) {
        int customCode = RECHARGE_COUPON_CODE;
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(customCode);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("code", coupon));
            params.add(new ParamPair("imgcaptcha", captcha));
            final int finalCustomCode = customCode;
            VolleyUtils.postRequest(buildUrl(RECHARGE_COUPON_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the message is attached as data, the same pattern as recharge
                        // and withdraw.
                        new MainEvent(finalCustomCode, status, message).withData(message).post();
                    } else {
                        new MainEvent(finalCustomCode, status, message).post();
                    }
                }
            }, customCode);
        }
    }

    /**
     * 返回结果中list为购物车商品列表
     */
    public static void loadCartItems() {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(CART_LIST_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // No parameters are sent, and the cart is fetched whole, with no paging.
            VolleyUtils.getRequest(buildUrl(CART_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<CartItem> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<CartItem>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            // Every cart event carries the fixed tag from joinToString(999) and
                            // index 1 on success.
                            new MainEvent(CART_LIST_CODE, status, message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(999))
                                    .post();
                        } else {
                            // An empty cart is posted with the server status, not END, and index
                            // 1, so listeners treat it as a normal, empty page.
                            list = new ArrayList<>();
                            new MainEvent(CART_LIST_CODE, status, message)
                                    .withIndex(1)
                                    .withItems(list)
                                    .withTag(BusUtils.joinToString(999))
                                    .post();
                        }
                    } else {
                        // Failure posts index -1 with the same fixed tag.
                        new MainEvent(CART_LIST_CODE, status, message)
                                .withIndex(-1)
                                .withTag(BusUtils.joinToString(999))
                                .post();
                    }
                }
            }, CART_LIST_CODE);
        }
    }

    /**
     * 加入购物车
     *
     * @param shopItemId
     * @param count
     */
    public static void addCartItem(final long shopItemId,final long styleId, final int count, final String tag) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(ADD_CART_ITEM_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // shopitemid, styleid and count identify what to add and how many.
            params.add(new ParamPair("shopitemid", shopItemId));
            params.add(new ParamPair("styleid", styleId));
            params.add(new ParamPair("count", count));
            VolleyUtils.postRequest(buildUrl(ADD_CART_ITEM_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the message is read as the new cart count through
                        // NumUtils.toInt. That count is written into the current user, which is
                        // stored back through setUser, so the current user must be non-null here.
                        User user = DrawApp.get().getCurrentUser();
                        user.cartcount = NumUtils.toInt(message);
                        DrawApp.get().setUser(user);
                        // -60005 announces the count change with the caller's tag. It is posted
                        // before the result event, so count listeners update first.
                        new MainEvent(-60005).withTag(tag).post();


                    }
                    // The result event follows for every response, success or failure, with the
                    // same tag.
                    new MainEvent(ADD_CART_ITEM_CODE, status, message)
                            .withTag(tag).post();
                }
            }, ADD_CART_ITEM_CODE);
        }
    }
    /**
     * Buys one item directly, with the same three parameters as addCartItem but a different
     * endpoint. Results post under -12009, carrying the message parsed as PrepareData on success;
     * the cart count is not updated.
     */
    public static void buyShopItem(final long shopItemId,final long styleId, final int count, final String tag) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-12009);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("shopitemid", shopItemId));
            params.add(new ParamPair("styleid", styleId));
            params.add(new ParamPair("count", count));
            VolleyUtils.postRequest(buildUrl(BUY_SHOP_ITEM_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // The PrepareData parsed from the message rides as event data alongside
                        // the raw message.
                        PrepareData data = JSONUtils.fromJson(message,PrepareData.class);
                        new MainEvent(-12009, status, message)
                                .withTag(tag).withData(data).post();
                    }else{
                        // Failure posts status and message with the caller's tag and no data.
                        new MainEvent(-12009, status, message)
                                .withTag(tag).post();
                    }
                }
            }, -12009);
        }
    }

    /**
     * 移除购物车商品,成功后更新购物车数量
     *
     * @param cartItemIds
     */
    public static void removeCartItems(final List<Long> cartItemIds) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(REMOVE_CART_ITEM_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            String requestParam = "";
            // An empty id list shows a toast and returns without posting any event, so a listener
            // waiting on REMOVE_CART_ITEM_CODE hears nothing. This runs after the network check,
            // so offline calls still post the failure.
            if (RvHelper.size(cartItemIds) == 0) {
                SMsg.showToast("请选择");
                return;
            } else {
                // The ids are joined with commas, no trailing separator: [5, 9, 12] becomes
                // "5,9,12".
                for (int i = 0, len = RvHelper.size(cartItemIds); i < len; i++) {
                    if (i == 0) {
                    } else {
                        requestParam += ",";
                    }
                    requestParam += String.valueOf(cartItemIds.get(i));
                }
                params.add(new ParamPair("cartitemids", requestParam));
                VolleyUtils.postRequest(buildUrl(REMOVE_CART_ITEM_PATH), params, new Response.Listener<ResultPair>() {
                    public void onResponse(ResultPair result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if ("SUCCESS".equalsIgnoreCase(status)) {
                            // On success the message is the remaining cart count, copied into the
                            // current user, which must be non-null.
                            User user = DrawApp.get().getCurrentUser();
                            user.cartcount = NumUtils.toInt(message);
                            DrawApp.get().setUser(user);
                            // -60005 goes out before the result event, with no tag, unlike
                            // addCartItem.
                            new MainEvent(-60005).post();
                        }
                        // The result event is posted for every response.
                        new MainEvent(REMOVE_CART_ITEM_CODE, status, message).post();
                    }
                }, REMOVE_CART_ITEM_CODE);
            }
        }
    }

    /**
     * 更新购物车商品数量
     *
     * @param cartItems
     */
    public static void updateCartItems(final List<CartItem> cartItems) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(UPDATE_CART_ITEMS_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            String requestParam = "";
            // Each item becomes id:count, joined with commas: ids 3 and 7 with counts 2 and 1 give
            // "3:2,7:1". An empty list still sends a request with an empty string.
            for (int i = 0, len = RvHelper.size(cartItems); i < len; i++) {
                if (i == 0) {
                } else {
                    requestParam += ",";
                }
                CartItem item = cartItems.get(i);
                requestParam += (item.id + ":" + item.count);
            }
            params.add(new ParamPair("cartitems", requestParam));
            VolleyUtils.postRequest(buildUrl(UPDATE_CART_ITEMS_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the message is the resulting cart count, written into the
                        // current user, which must be non-null.
                        User user = DrawApp.get().getCurrentUser();
                        user.cartcount = NumUtils.toInt(message);
                        DrawApp.get().setUser(user);
                        // The count event precedes the result event, as in removeCartItems.
                        new MainEvent(-60005).post();
                    }
                    new MainEvent(UPDATE_CART_ITEMS_CODE, status, message).post();
                }
            }, UPDATE_CART_ITEMS_CODE);
        }
    }

    /**
     * @param page
     */
    public static void loadGoodsCollects(int page) {
        // Delegates with objtype 1, so results arrive under COLLECT_LIST_CODE like every other
        // collect list.
        loadCollects(1, page);
    }

    /**
     *
     * @param page
     */
    public static void loadShopCollects(int page) {
        // Delegates with objtype 8. It shares COLLECT_LIST_CODE with loadGoodsCollects and carries
        // no tag, so a listener must know which list it requested.
        loadCollects(8, page);
    }

    /**
     * 收藏列表
     * @param objtype
     * @param page
     */
    public static void loadCollects(final int objtype, int page) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(COLLECT_LIST_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // objtype, page and a fixed page size of 12 are the whole query.
            params.add(new ParamPair("objtype", objtype));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(COLLECT_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Collect> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Collect>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            new MainEvent(COLLECT_LIST_CODE, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with index page - 1, floored at 1: page 2
                            // empty gives 1.
                            new MainEvent(COLLECT_LIST_CODE, "END", message)
                                    .withIndex(page > 1 ? page - 1 : 1)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(COLLECT_LIST_CODE, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, COLLECT_LIST_CODE);
        }
    }

    /**
     * @param page
     */
    public static void loadCustomNtcs(int page) {
        // Delegates with type "custom"; both notice lists post under NTC_LIST_CODE with no tag.
        loadNtcs("custom", page);
    }

    /**
     *
     * @param page
     */
    public static void loadSystemNtcs(int page) {
        // Delegates with type "system" to the same loader and code as loadCustomNtcs.
        loadNtcs("system", page);
    }

    /**
     * 消息列表
     * @param type
     * @param page
     */
    public static void loadNtcs(final String type, int page) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(NTC_LIST_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // type is sent as the raw string given by the caller, and the page size is fixed at
            // 12.
            params.add(new ParamPair("type", type));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(NTC_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Ntc> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Ntc>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            new MainEvent(NTC_LIST_CODE, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with index page - 1, floored at 1.
                            new MainEvent(NTC_LIST_CODE, "END", message)
                                    .withIndex(page > 1 ? page - 1 : 1)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(NTC_LIST_CODE, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, NTC_LIST_CODE);
        }
    }

    /**
     * 结算,返回结果为PrepareData
     */
    public static void prepareOrder(final List<CartItem> buyRequest) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(OpenCenter.PREPARE_ORDER_CODE);
        } else {
            HashMap<String, HashMap<String, String>> itemMap = new HashMap<>();
            // One map entry is built per cart item, keyed by its id as text. An item whose id
            // repeats replaces the earlier entry, so duplicates collapse to the last one.
            if (RvHelper.size(buyRequest) > 0){
                String cartitems = "";
                for (int i = 0 ,j = RvHelper.size(buyRequest);i < j ;i ++){
                    CartItem item = buyRequest.get(i);
                    cartitems += (item.id + ":" + item.count);
                    HashMap<String, String> itemsDetail = new HashMap<>();
                    // sum holds the text form of count * priceadd. For example, count 2 and
                    // priceadd 150 store the product 300 in that field.
                    itemsDetail.put("sum", (item.count * item.priceadd) + "");
                    itemsDetail.put("count", item.count + "");
                    itemsDetail.put("price", item.priceadd + "");
                    itemsDetail.put("cartitemid", item.id + "");
                    itemsDetail.put("shopitemid", item.shopitemid + "");
                    itemsDetail.put("styleid", item.styleid + "");
                    // Each entry also carries count, price, the cart item id, the shop item id and
                    // the style id, all as strings.
                    itemMap.put(item.id + "", itemsDetail);
                }
            }
            List<ParamPair> params = new ArrayList<>();
            Type type = new TypeToken<HashMap<String, HashMap<String, String>>>() {}.getType();
            // The whole map is serialized to JSON with its explicit nested-map type and sent as
            // the single items parameter. An empty or missing list sends an empty map.
            params.add(new ParamPair("items", JSONUtils.toJson(itemMap,type)));
            VolleyUtils.postRequest(buildUrl(PREPARE_ORDER_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // Success parses the message into PrepareData and attaches it as data;
                        // failure carries no data.
                        PrepareData prepareData = JSONUtils.fromJson(message, PrepareData.class);
                        new MainEvent(PREPARE_ORDER_CODE, status, message).withData(prepareData).post();
                    } else {
                        new MainEvent(PREPARE_ORDER_CODE, status, message).post();
                    }
                }
            }, OpenCenter.PREPARE_ORDER_CODE);
        }
    }

    /**
     * 计算快递费用
     * @param buyRequest
     * @param addressId
     */
    public static void computeDelivery(final List<CartItem> buyRequest, long addressId) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(COMPUTE_DELIVERY_CODE);
        } else {
            // The item map is built exactly as in prepareOrder and addOrder. The three copies must
            // stay in step, since the server gets the same items shape from each.
            HashMap<String, HashMap<String, String>> itemMap = new HashMap<>();
            if (RvHelper.size(buyRequest) > 0){
                String cartitems = "";
                for (int i = 0 ,j = RvHelper.size(buyRequest);i < j ;i ++){
                    CartItem item = buyRequest.get(i);
                    cartitems += (item.id + ":" + item.count);
                    HashMap<String, String> itemsDetail = new HashMap<>();
                    itemsDetail.put("sum", (item.count * item.priceadd) + "");
                    itemsDetail.put("count", item.count + "");
                    itemsDetail.put("price", item.priceadd + "");
                    itemsDetail.put("cartitemid", item.id + "");
                    itemsDetail.put("shopitemid", item.shopitemid + "");
                    itemsDetail.put("styleid", item.styleid + "");
                    itemMap.put(item.id + "", itemsDetail);
                }
            }
            List<ParamPair> params = new ArrayList<>();
            Type type = new TypeToken<HashMap<String, HashMap<String, String>>>() {}.getType();
            params.add(new ParamPair("items", JSONUtils.toJson(itemMap,type)));
            // The address id is the only addition over prepareOrder's parameters.
            params.add(new ParamPair("addressid", addressId));
            VolleyUtils.postRequest(buildUrl(COMPUTE_DELIVERY_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        PrepareData prepareData = JSONUtils.fromJson(message, PrepareData.class);
                        // Success attaches the parsed PrepareData, giving the same event shape as
                        // prepareOrder under a different code.
                        new MainEvent(COMPUTE_DELIVERY_CODE, status, message).withData(prepareData).post();
                    } else {
                        new MainEvent(COMPUTE_DELIVERY_CODE, status, message).post();
                    }
                }
            }, OpenCenter.COMPUTE_DELIVERY_CODE);
        }
    }


    /**
     * 创建订单
     * @param buyRequest
     * @param addressId
     */
    public static void addOrder(final List<CartItem> buyRequest, long addressId, PrepareData prepareData) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(ADD_ORDER_CODE);
        } else {
            // This is the same item map as prepareOrder, so an order is built from the same
            // per-item sums the summary was prepared with.
            HashMap<String, HashMap<String, String>> itemMap = new HashMap<>();
            if (RvHelper.size(buyRequest) > 0){
                String cartitems = "";
                for (int i = 0 ,j = RvHelper.size(buyRequest);i < j ;i ++){
                    CartItem item = buyRequest.get(i);
                    cartitems += (item.id + ":" + item.count);
                    HashMap<String, String> itemsDetail = new HashMap<>();
                    itemsDetail.put("sum", (item.count * item.priceadd) + "");
                    itemsDetail.put("count", item.count + "");
                    itemsDetail.put("price", item.priceadd + "");
                    itemsDetail.put("cartitemid", item.id + "");
                    itemsDetail.put("shopitemid", item.shopitemid + "");
                    itemsDetail.put("styleid", item.styleid + "");
                    itemMap.put(item.id + "", itemsDetail);
                }
            }
            List<ParamPair> params = new ArrayList<>();
            Type type = new TypeToken<HashMap<String, HashMap<String, String>>>() {}.getType();
            params.add(new ParamPair("items", JSONUtils.toJson(itemMap,type)));
            params.add(new ParamPair("addressid", addressId));
            // prepareData must be non-null, because its delivery and sumall values are read and
            // sent as strings.
            params.add(new ParamPair("delivery", prepareData.delivery + ""));
            params.add(new ParamPair("sumall", prepareData.sumall + ""));
            // rush, channel and paypwd are sent fixed, as 0 and two empty strings.
            params.add(new ParamPair("rush", "0"));
            params.add(new ParamPair("channel", ""));
            params.add(new ParamPair("paypwd", ""));
            VolleyUtils.postRequest(buildUrl(ADD_ORDER_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        User user = DrawApp.get().getCurrentUser();
                        // The new cart count comes from the count field of result.detail, not from
                        // message, which is parsed separately below. The current user must be
                        // non-null.
                        user.cartcount = NumUtils.toInt(JSONUtils.getJsonString(result.detail,"count"));
                        DrawApp.get().setUser(user);
                        // -60005 is posted before the order result, matching the cart methods.
                        new MainEvent(-60005).post();
                        // The message is parsed with NumUtils.toLong, and the result is
                        // attached as the event data.
                        new MainEvent(ADD_ORDER_CODE, status, message).withData(
                                NumUtils.toLong(message)
                        ).post();
                    } else {
                        // Failure posts status and message with no data and leaves the cart count
                        // alone.
                        new MainEvent(ADD_ORDER_CODE, status, message).post();
                    }
                }
            }, OpenCenter.ADD_ORDER_CODE);
        }
    }

    /**
     * @param page
     */
    public static void loadOrders(final int page) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(ORDER_LIST_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            // Orders are paged twelve at a time.
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(ORDER_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Order> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Order>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            new MainEvent(ORDER_LIST_CODE, status, message)
                                    .withIndex(page)
                                    .withItems(list)
                                    .post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with index page - 1, floored at 1.
                            new MainEvent(ORDER_LIST_CODE, "END", message)
                                    .withIndex(page > 1 ? page - 1 : 1)
                                    .withItems(list)
                                    .post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(ORDER_LIST_CODE, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, ORDER_LIST_CODE);
        }
    }

    /**
     * @param orderId
     */
    public static void cancelOrder(final long orderId) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(CANCEL_ORDER_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The order id is sent as text, not as a long.
            params.add(new ParamPair("orderid", orderId + ""));
            VolleyUtils.postRequest(buildUrl(CANCEL_ORDER_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the raw message is attached as data.
                        new MainEvent(CANCEL_ORDER_CODE, status, message).withData(message).post();
                    } else {
                        new MainEvent(CANCEL_ORDER_CODE, status, message).post();
                    }
                }
            }, CANCEL_ORDER_CODE);
        }
    }


    /**
     * @param orderId
     */
    public static void payOrder(final long orderId,final int paychannel,final int mixchannel, final long mixamount,final String paypwd) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(PAY_ORDER_CODE);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Every numeric argument is converted to text before sending, while paypwd is sent as
            // given.
            params.add(new ParamPair("orderid", orderId + ""));
            params.add(new ParamPair("paychannel", paychannel + ""));
            params.add(new ParamPair("mixchannel", mixchannel + ""));
            params.add(new ParamPair("mixamount", mixamount + ""));
            params.add(new ParamPair("paypwd", paypwd));
            VolleyUtils.postRequest(buildUrl(PAY_ORDER_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the raw message is attached as data; the outcome is read from
                        // status.
                        new MainEvent(PAY_ORDER_CODE, status, message).withData(message).post();
                    } else {
                        new MainEvent(PAY_ORDER_CODE, status, message).post();
                    }
                }
            }, PAY_ORDER_CODE);
        }
    }

    /**
     * @param page
     */
    public static void loadTrades(final int page) {
        if (NetUtils.isNetworkUnavailable()) {
            // Trades post under -11007 for failure, results and empty pages alike, with no tag.
            postFailEvent(-11007);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            VolleyUtils.getRequest(buildUrl(TRADE_LIST_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        String content = JSONUtils.getJsonString(message, "list");
                        List<Trade> list = JSONUtils.fromJsonList(content, new TypeToken<ArrayList<Trade>>() {
                        }.getType());
                        if (RvHelper.size(list) > 0) {
                            // A non-empty page posts index equal to the page.
                            new MainEvent(-11007, status, message)
                                    .withIndex(page)
                                    .withItems(list).post();
                        } else {
                            list = new ArrayList<>();
                            // An empty page posts END with the page as index, like loadEvents
                            // rather than loadOrders.
                            new MainEvent(-11007, "END", message)
                                    .withIndex(page)
                                    .withItems(list).post();
                        }
                    } else {
                        // Failure posts index -1.
                        new MainEvent(-11007, status, message)
                                .withIndex(-1)
                                .post();
                    }
                }
            }, -11007);
        }
    }

    /**
     * 编辑个人信息
     * @param name
     * @param avatar
     */
    public static void editInfo(String name,String avatar) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-13001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Only non-empty fields are sent, so a caller can change the name, the avatar or both.
            if (!TextUtils.isEmpty(name)) {
                params.add(new ParamPair("name",name));
            }
            if (!TextUtils.isEmpty(avatar)) {
                params.add(new ParamPair("avatar",avatar));
            }
            // With both fields empty it returns without a request or any event, so a listener on
            // -13001 receives nothing.
            if (params.size() == 0) {return;}
            VolleyUtils.postRequest(buildUrl(EDIT_INFO_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the raw message is attached as data.
                        new MainEvent(-13001, status, message).withData(message).post();
                    } else {
                        new MainEvent(-13001, status, message).post();
                    }
                }
            }, -13001);
        }
    }

    /**
     * 编辑昵称
     */
    public static void editName(String name) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-13005);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Only a non-empty name is sent. With an empty or null name the method returns with no
            // request and no event.
            if (!TextUtils.isEmpty(name)) {
                params.add(new ParamPair("name",name));
            }
            if (params.size() == 0) {return;}
            VolleyUtils.postRequest(buildUrl(EDIT_INFO_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the message is attached as data under -13005.
                        new MainEvent(-13005, status, message).withData(message).post();
                    } else {
                        new MainEvent(-13005, status, message).post();
                    }
                }
            }, -13005);
        }
    }

    /**
     * 编辑头像
     */
    public static void editAvatar(String avatar,String custom) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-13006);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Only a non-empty avatar is sent; otherwise the method returns with no request and no
            // event.
            if (!TextUtils.isEmpty(avatar)) {
                params.add(new ParamPair("avatar",avatar));
            }
            if (params.size() == 0) {return;}
            VolleyUtils.postRequest(buildUrl(EDIT_INFO_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // Every event carries the caller's custom value as tag. On success the
                        // deal store is cleared after the event is posted.
                        new MainEvent(-13006, status, message).withTag(custom).withData(message).post();
                        StoreUtils.clearDealStore(DrawApp.get());
                    } else {
                        // Failure posts with the same tag and leaves the deal store untouched.
                        new MainEvent(-13006, status, message).withTag(custom).post();
                    }
                }
            }, -13006);
        }
    }

    /**
     *
     * 0 设置
     * 1 修改
     * 2 重置
     * @param mode
     * @param paypwd
     * @param paycaptcha
     * @param oldpwd
     */
    public static void setPayPassword(int mode, String paypwd,String paycaptcha,String oldpwd) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-13002);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Modes 0, 1 and 2 map to the set, edit and reset action strings from MyExtras; any
            // other mode is rejected below.
            HashMap<Integer, String> methods = new HashMap<>();
            methods.put(0, MyExtras.ACTION_SET);
            methods.put(1, MyExtras.ACTION_EDIT);
            methods.put(2, MyExtras.ACTION_RESET);
            // An unknown mode, such as 3, shows a toast and returns with no request and no event.
            // This runs after the network check, so offline calls still post the failure.
            if (!methods.containsKey(mode)) {
                SMsg.showToast("未知的操作");
                return;
            }
            String modeString = methods.get(mode);
            params.add(new ParamPair("mode", modeString));
            // captcha and oldpwd are sent for every mode, as given by the caller.
            params.add(new ParamPair("captcha", paycaptcha));
            params.add(new ParamPair("oldpwd", oldpwd));
            params.add(new ParamPair("paypwd", paypwd));
            VolleyUtils.postRequest(buildUrl(SET_PAYPWD_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // On success the message is attached as data under -13002.
                        new MainEvent(-13002, status, message).withData(message).post();
                    } else {
                        new MainEvent(-13002, status, message).post();
                    }
                }
            }, -13002);
        }
    }


    /**
     *
     * 描述：帐户认证
     */
    public static void submitAuth(String realname,String idcardno) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEvent(-13003);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // Real name and ID card number are sent as given, with no local checks.
            params.add(new ParamPair("realname", realname));
            params.add(new ParamPair("idcardno", idcardno));
            VolleyUtils.postRequest(buildUrl(SUBMIT_AUTH_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        // Success sets the local user status to 2 before the event is posted, so
                        // listeners reacting to -13003 see the new status.
                        UserUtils.setUserStatus(2);
                        new MainEvent(-13003, status, message).withData(message).post();
                    }else{
                        new MainEvent(-13003, status, message).post();
                    }

                }
            }, -13003);
        }
    }

    /**
     * 设置umtoken,网络不可用时返回true
     */
    public static boolean setUmToken(String umToken) {
        // Returns true only on the offline path, where the failure is posted at once. Otherwise it
        // returns false before any response, and the outcome arrives later as -13007.
        boolean justPost = false;
        // The network check here goes through DataCenter rather than NetUtils, which every other
        // method uses.
        if (DataCenter.isNetworkUnavailable()) {
            postFailEvent(-13007);
            justPost = true;
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("umtoken", umToken));
            // A JPost is built directly and queued with addRequest instead of going through
            // postRequest.
            VolleyUtils.addRequest(new JPost(buildUrl(SET_UMTOKEN_PATH), params, new Response.Listener<ResultPair>() {
                public void onResponse(ResultPair result) {
                    handleResult(result);
                }

                public void handleResult(ResultPair result) {
                    String status = result.getStatus();
                    String message = result.getMessage();
                    if (BaseCenterV2.isSuccess(status)) {
                        // Success resets InitUtils.pushPolling to false.
                        InitUtils.pushPolling = false;
                    }
                    // Status and message are posted as texts under -13007 for every response,
                    // success or failure.
                    BaseCenterV2.postEventWithTexts(-13007, status, message);
                }
            }, -13007));
        }
        return justPost;
    }
}
