/*
 * Shows a shop item's detail page on top of the web activity and drives buying from it. Setup
 * reads the item and its id from the web config, requests the full detail and wires up the bottom
 * action bar. The buy and add-to-cart buttons only work once the detail event for this id has
 * arrived and set the ready flag. Both buttons open one shared bottom dialog where the user picks
 * a style and an amount. Its confirm button sends a buy or cart request tagged with this
 * activity's hash code, and the results come back as bus events that close the dialog and route
 * onward.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.ArrayUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareContent;
import com.sollatro.lszs.teacher.ui.cc.AppUtils;
import com.sollatro.lszs.teacher.ui.cc.UserUtils;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.ChatUtil;
import com.quavinex.jjrzj.core.v2.widget.BasePopup;
import com.quavinex.jjrzj.core.v2.widget.OnPreDismissListener;
import com.quavinex.jjrzj.core.v2.widget.PopupUtils;
import com.quavinex.jjrzj.data.entity.PrepareData;
import com.quavinex.jjrzj.data.table.ShopItem;
import com.quavinex.jjrzj.data.table.Style;
import com.quavinex.jjrzj.ui.DrawApp;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemActionHolder;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemConfigHolder;
import com.quavinex.jjrzj.ui.actvt.shopitem.TagAdapter;
import com.quavinex.jjrzj.ui.util.InputUtils;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import q.rorbin.badgeview.QBadgeView;

public class ShopItemDetailActvt extends WebActvt {
    /**
     * Comment popup, built on the first showMore call and reused after that.
     */
    private BasePopup mMorePopupWindow;


    private ShopItemActionHolder actionHolder;
    private QBadgeView mQBadge;

    /**
     * Starts as the config object, which may be null, and is replaced by the loaded detail when
     * the detail event for mShopItemId succeeds.
     */
    private ShopItem mShopItem;
    /**
     * Style picked in the dialog, with styleId as its id; both are cleared when the tag is
     * unchecked, and styleId is what the buy or cart request sends.
     */
    private Style style;
    private TagAdapter<Style> mSizeTagAdapter;
    /**
     * Item id from the config; 0 means there is no item, and setup then closes the page.
     */
    private long mShopItemId = 0;

    /**
     * Set only when the detail load succeeds; until then the buy and cart buttons show a toast and
     * open nothing.
     */
    private boolean readyed = false;

    private ShopItemConfigHolder configHolder;
    /**
     * Built on the first button press and only shown again on later presses, so its listeners and
     * style tags are set up once, from the item loaded at that time.
     */
    private AppCompatDialog dialog;

    private long styleId = 0;
    private List<Style> styles = new ArrayList<>();

    @Override
    public ShareContent getShareContent() {
        // Returns null until an item is known, since the title, cover and link all come from it.
        return (mShopItem != null) ? new ShareContent(mShopItem.title, mShopItem.cover_sm, mShopItem.title, LinkUtil.shareShopItemDetailUrl(mShopItem.id)) : null;
    }

    @Override
    public boolean onShareClick() {
        // Without an item there is nothing to share, so only a toast is shown.
        if (null == mShopItem) {
            SMsg.showToast("获取商品信息失败，请稍后再试");
            return true;
        }

        SMsg.showToast("开始分享");

        Bitmap bitmap;
        try {
            // get() blocks until the 96x96 thumbnail is loaded. Any failure leaves bitmap null, and
            // the app logo is used instead.
            bitmap = Glide.with(this)
                    .load(mShopItem.cover_sm)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(96, 96)
                    .get();
        } catch (InterruptedException e) {
            bitmap = null;
            LogUtils.e(e);
        } catch (ExecutionException e) {
            bitmap = null;
            LogUtils.e(e);
        } catch (Throwable e) {
            bitmap = null;
            LogUtils.e(e);
        }
        UMImage image = (null != bitmap) ? new UMImage(this, bitmap) : new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb(LinkUtil.shareShopItemDetailUrl(mShopItem.id));
        web.setTitle(mShopItem.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mShopItem.title);//描述
        // Opens the share sheet with the three listed targets; the link is the same item URL that
        // getShareContent uses.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .open();

        return true;
    }

    @Override
    protected void initStage() {
        super.initStage();

        // Keeps the keyboard hidden on entry and stops it from resizing or panning the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // obj may be null; the action bar is then rendered only when the detail event arrives.
        mShopItem = (ShopItem) mWebConfig.obj;
        mShopItemId = mWebConfig.objid;

        if (0 == mShopItemId) {
            SMsg.showToast("获取商品详情失败");
            finish();
        } else {
            // The request is asynchronous; its result comes back as event -12003 tagged with this
            // id and is handled in dealEvent.
            OpenCenter.loadShopItemDetail(mShopItemId);

            // With attachToRoot true, inflate returns the container itself, so the holder is built
            // on flActionHolder with the bar inside it.
            ViewGroup actionHolderRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.widget_shopitem_action, flActionHolder, true);
            flActionHolder.setVisibility(View.VISIBLE);
            actionHolder = new ShopItemActionHolder(actionHolderRoot);
            if (mShopItem != null) {
                actionHolder.render(mShopItem);
            }

            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who has customer service opens a conversation instead of the shop
                    // chat about this item.
                    if (UserUtils.hasCustomerService()) {
                        SMsg.showToast("你就是客服");
                        ChatUtil.openConversation(ShopItemDetailActvt.this);
                    } else {
                        ChatUtil.openShopChat(ShopItemDetailActvt.this, mShopItem);
                    }
                }
            }, actionHolder.ivCs);

            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.openCartPage(ShopItemDetailActvt.this);
                }
            }, actionHolder.ivCart);

            // One listener serves both the main and the buy button; the id of the pressed view
            // decides between buying and adding to the cart.
            BindHelper.bindSingleClickAll(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (readyed) {
                        // Set on every press, before the dialog is built or reused, so the confirm
                        // button always follows the button pressed last.
                        isBuy = R.id.btn_buy == v.getId();
                        if (null == dialog) {
                            dialog = new AppCompatDialog(ShopItemDetailActvt.this, R.style.BottomDialog);
                            View view = LayoutInflater.from(ShopItemDetailActvt.this).inflate(R.layout.dg_shopitem_config_v1, null);


                            configHolder = new ShopItemConfigHolder(view);
                            configHolder.render(mShopItem);
                            mSizeTagAdapter = new TagAdapter<>(ShopItemDetailActvt.this);
                            configHolder.ftlMain.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                            configHolder.ftlMain.setAdapter(mSizeTagAdapter);
                            configHolder.ftlMain.setOnTagSelectListener(new OnTagSelectListener() {
                                @Override
                                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                    // In single-check mode the list holds at most one index; an
                                    // empty list means the tag was unchecked, which clears the
                                    // style and sends styleId 0.
                                    if (RvHelper.size(selectedList) > 0 && RvHelper.size(styles) > 0) {
                                        style = ArrayUtils.getSafely(styles, selectedList.get(0));
                                        styleId = style.id;
                                    } else {
                                        style = null;
                                        styleId = 0;
                                    }
                                }
                            });

                            // When the item has no styles, a single placeholder named 默认 with id 0
                            // takes their place, so the picker still shows one tag and picking it
                            // sends styleId 0.
                            styles = mShopItem.getStyleList();
                            //如果没有样式,则要虚拟一个样式(默认)
                            if (RvHelper.size(styles) == 0) {
                                styles = new ArrayList<Style>();

                                Style defaultStyle = new Style();
                                defaultStyle.name = "默认";
                                defaultStyle.id = 0;
                                styles.add(defaultStyle);
                            }

                            if (RvHelper.size(styles) > 0) {
                                mSizeTagAdapter.clearAndAddAll(styles);
                                mSizeTagAdapter.notifyDataSetChanged();
                                configHolder.tvStyleTitle.setVisibility(View.VISIBLE);
                                configHolder.ftlMain.setVisibility(View.VISIBLE);
                            } else {
                                configHolder.tvStyleTitle.setVisibility(View.GONE);
                                configHolder.ftlMain.setVisibility(View.GONE);
                            }
                            configHolder.llNum.setVisibility(View.VISIBLE);
                            BindHelper.bindSingleClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                }
                            }, configHolder.ivClose);
                            BindHelper.bindSingleClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Progress stays on until dealEvent receives the matching
                                    // result event and hides it.
                                    showPro(true);
                                    if (isBuy) {
                                        // The hash code string tags the request so dealEvent can
                                        // tell this page's result from the results of other open
                                        // pages; the amount is read from the amount view at the
                                        // moment of the tap.
                                        OpenCenter.buyShopItem(mShopItemId, styleId, configHolder.llNum.getAmount(), String.valueOf(ShopItemDetailActvt.this.hashCode()));
                                    } else {
                                        OpenCenter.addCartItem(mShopItemId, styleId, configHolder.llNum.getAmount(), String.valueOf(ShopItemDetailActvt.this.hashCode()));
                                    }
                                }
                            }, configHolder.btnMain);

                            configHolder.llNum.setGoods_storage(50);
                            configHolder.llNum.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

                                @Override
                                public void onAmountChange(View view, int amount) {
                                    LogUtils.e("test-numberview amount=>" + amount);
                                }
                            });

                            dialog.setContentView(view);
                            // Anchors the dialog at the bottom, centred horizontally.
                            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            // A very large minimum width makes the content take the full width the
                            // dialog window allows.
                            view.setMinimumWidth(10000);
                            dialog.show();
                            LogUtils.e("test-dialog" + AppUtils.getScreenWidth());
                        } else {
                            dialog.show();
                        }
                    } else {
                        SMsg.showToast("");
                    }
                }
            }, actionHolder.btnMain, actionHolder.btnBuy);

            // Sets the cart badge now; later changes arrive as event -60005.
            updateCount();
        }
    }

    /**
     * True when the last press was the buy button and false for add to cart; the dialog's confirm
     * button reads it.
     */
    private boolean isBuy = false;

    /**
     * Creates the badge on the cart icon on the first call and sets it to the current user's cart
     * count; nothing happens if the bar is missing or there is no current user.
     */
    private void updateCount() {
        if (actionHolder != null && actionHolder.ivCart != null) {
            User mUser = DrawApp.get().getCurrentUser();
            if (null != mUser) {
                if (null == mQBadge) {
                    mQBadge = new QBadgeView(ShopItemDetailActvt.this);
                    mQBadge.bindTarget(actionHolder.ivCart);
                }
                mQBadge.setBadgeNumber(mUser.cartcount);
            }
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // The base handling runs first, then the codes specific to this page.
        super.dealEvent(event);
        switch (event.getCode()) {
            case -60005://购物车数量变化
                updateCount();
                break;
            case -60002: {
                // 添加购物车
                if (BusUtils.tagEquals(event, hashCode())) { // 忽略同类事件
                    // Progress is hidden in both outcomes; on success the dialog closes and the
                    // cart page opens.
                    showPro(false);
                    if (event.isSuccess()) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        RouteUtil.openCartPage(ShopItemDetailActvt.this);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
            }
            break;
            case -12009: {
                // 立即购买
                if (BusUtils.tagEquals(event, hashCode())) { // 忽略同类事件
                    if (event.isSuccess()) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        showPro(false);
                        // On success the event data carries the PrepareData for the order
                        // preparation page.
                        RouteUtil.openPreparePage(ShopItemDetailActvt.this, (PrepareData) event.data);
                    } else {
                        showPro(false);
                        SMsg.showToast(event.message);
                        // After the server message is shown, two known status values send the user
                        // to add an address or to set a payment password.
                        if ("NO_ADDRESS".equalsIgnoreCase(event.status)) {
                            SMsg.showToast("请先添加收货地址");
                            RouteUtil.openAddressAddPage(ShopItemDetailActvt.this);
                        } else if ("NO_PAYPWD".equalsIgnoreCase(event.status)) {
                            SMsg.showToast("请先设置支付密码");
                            RouteUtil.openPaypwdSetPage(ShopItemDetailActvt.this);
                        }
                    }
                }
            }
            break;
            case -12003:
                //如果是我要获取的ID
                if (BusUtils.tagEquals(event, mShopItemId)) {
                    if (event.isSuccess()) {
                        // The dialog can only be built after this point, so it always renders the
                        // loaded item rather than the config object.
                        mShopItem = (ShopItem) event.data;
                        actionHolder.render(mShopItem);
                        readyed = true;
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Hands main-thread bus events to the inherited dealOnEvent.
        dealOnEvent(event);
    }

    /**
     * Toggles the comment popup; the first call also adds a hook that hides the keyboard before
     * each dismiss.
     */
    private void showMore() {
        if (null == mMorePopupWindow) {
            mMorePopupWindow = PopupUtils.createPopup(R.layout.widget_word_send_popup, this);
            mMorePopupWindow.setPreDismissListener(new OnPreDismissListener() {
                @Override
                public void onPreDismiss(BasePopup popup) {
                    SoftUtils.hideSoftInput(ButterKnife.findById(mMorePopupWindow.getContentView(), R.id.et_input_popup), ShopItemDetailActvt.this);
                }
            });
        }
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            mMorePopupWindow.showAtLocation(flActionHolder, Gravity.BOTTOM, 0, 0);

            ViewGroup realView = (ViewGroup) mMorePopupWindow.getContentView();
            final EditText inputView = ButterKnife.findById(realView, R.id.et_input_popup);
            TextView sendView = ButterKnife.findById(realView, R.id.tv_send_popup);

            // A new send listener replaces the old one on each show; empty input only shows a
            // toast, and otherwise the trimmed text is posted as a comment on this item.
            sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!InputUtils.hasText(inputView)) {
                        SMsg.showToast("说点啥吧");
                    } else {
                        String inputText = InputUtils.getTrimmedText(inputView);
                        OpenCenter.addComment(mShopItemId, inputText);
                    }
                }
            });

            // Focus goes to the input before the keyboard is requested, so the keyboard opens for
            // that field.
            inputView.requestFocus();
            SoftUtils.showSoftInput(inputView, ShopItemDetailActvt.this);
        }
    }

    /**
     * 打开web窗口
     *
     * @param activity
     */
    public static void openPage(Activity activity) {
        // A null activity is ignored; this overload starts the page with no extras.
        if (null != activity) {
            activity.startActivity(new Intent(activity, ShopItemDetailActvt.class));
        }
    }

    public static void openPage(Activity context, Bundle data) {
        if (null != context) {
            Intent intent = new Intent(context, ShopItemDetailActvt.class);
            intent.putExtras(data);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so that its window is not left attached to a destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
