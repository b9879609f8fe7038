/*
 * Shows one headline inside the web page activity and adds a bar for commenting on it, collecting
 * it and thumbing it up. initStage reads the headline and its id from the web config, asks
 * OpenCenter for fresh details and wires the bar's buttons to OpenCenter requests. The replies
 * come back as bus events that dealEvent matches by headline id and uses to update mHeadline and
 * redraw the bar. mHeadline is the state shared by the buttons, sharing and event handlers, and it
 * may be null until the detail event succeeds. A reusable bottom dialog collects comment text; it
 * closes when a successful comment event arrives and when the activity is destroyed.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bind.BindHelper;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.helper.umeng.ShareContent;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.widget.BasePopup;
import com.quavinex.jjrzj.core.v2.widget.OnPreDismissListener;
import com.quavinex.jjrzj.core.v2.widget.OnPreDismissListenerV1;
import com.quavinex.jjrzj.core.v2.widget.PopupUtils;
import com.quavinex.jjrzj.data.table.Headline;
import com.quavinex.jjrzj.ui.actvt.headline.HeadlineActionHolder;
import com.quavinex.jjrzj.ui.util.InputUtils;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.concurrent.ExecutionException;

/**
 * 头条详情页
 */

public class HeadlineDetailActvt extends WebActvt{


    /**
     * Returns null while no headline is known, either because none came with the web config or
     * because the detail request has not succeeded yet.
     */
    @Override
    public ShareContent getShareContent() {
        if (mHeadline != null) {
            return new ShareContent(mHeadline.title, mHeadline.cover_sm, mHeadline.digest, LinkUtil.shareHeadlineDetailUrl(mHeadline.id));
        }
        return null;
    }

    /**
     * Builds the share card from the current headline and opens the share panel, or only shows a
     * toast when no headline is loaded. It returns true in both cases.
     */
    @Override
    public boolean onShareClick() {
        if (mHeadline != null) {
            Bitmap bitmap = null;
            try {
                // get() waits for Glide to decode the small cover at 96x96. Any failure is only
                // logged and leaves bitmap null, so the app logo is used as the thumbnail instead.
                bitmap = Glide.with(this).load(mHeadline.cover_sm).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(96, 96).get();
            } catch (InterruptedException e) {
                LogUtils.e(e);
            } catch (ExecutionException e) {
                LogUtils.e(e);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
            UMImage image;
            if (bitmap != null) {
                image = new UMImage(this, bitmap);
            } else {
                image = new UMImage(this, R.mipmap.logo);
            }
            // The same detail link as getShareContent, so both share paths point at one page for
            // this id.
            UMWeb web = new UMWeb(LinkUtil.shareHeadlineDetailUrl(mHeadline.id));
            web.setTitle(mHeadline.title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(mHeadline.digest);//描述
            //分享面板
            new ShareAction(this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .open();
        } else {
            SMsg.showToast("获取商品信息失败，请稍后再试");
        }

        return true;
    }

    private BasePopup        mMorePopupWindow;
    private HeadlineActionHolder mHeadlineActionHolder;

    /**
     * Null until it comes from the web config or from a successful detail event; the click
     * handlers and event cases read and change its counters and flags.
     */
    private Headline mHeadline;
    /**
     * Zero means no id was supplied; initStage then skips the request and the action bar.
     */
    private long mHeadlineId = 0;

    @Override
    protected void initStage() {
        super.initStage();

        // The passed-in object can show the bar straight away, while the id drives the fresh fetch
        // below.
        mHeadline = (Headline) mWebConfig.obj;
        mHeadlineId = mWebConfig.objid;

        if (mHeadlineId == 0) {
            SMsg.showToast("获取头条详情失败");
        } else {
            // The result arrives later as a bus event handled in dealEvent, which replaces
            // mHeadline.
            OpenCenter.loadHeadlineDetail(mHeadlineId);

            // With attachToRoot true, inflate returns flActionHolder itself, so the holder finds
            // its views inside that container.
            ViewGroup holderView = (ViewGroup) getLayoutInflater().inflate(R.layout.widget_headline_action, flActionHolder, true);
            flActionHolder.setVisibility(View.VISIBLE);
            mHeadlineActionHolder = new HeadlineActionHolder(holderView);
            // Draws the bar from the passed-in copy so it is not empty while the fetch runs.
            if (mHeadline != null) {
                mHeadlineActionHolder.render(mHeadline);
            }

            // The text field opens the inline comment dialog, while the comment icon below opens
            // the full comment page.
            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        showCommentDialog();
                }
            }, mHeadlineActionHolder.tvComment);


            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the headline has arrived do nothing. The flag only flips when
                    // the success event arrives, so taps before then send the same request again.
                    if (mHeadline == null) {
                        return;
                    }
                    // Chooses the request from the current flag: iscollected 1 sends
                    // cancelCollect, anything else sends addCollect. The flag and count change
                    // only when the matching success event arrives.
                    if (1 == mHeadline.iscollected) {
                        OpenCenter.cancelCollect(mHeadlineId, 1);
                    } else {
                        OpenCenter.addCollect(mHeadlineId, 1);
                    }
                }
            }, mHeadlineActionHolder.ivCollect);

            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadline == null) {
                        return;
                    }
                    // Same toggle as collecting: isthumbuped 1 sends cancelThumbup, any other
                    // value sends addThumbup.
                    if (1 == mHeadline.isthumbuped) {
                        OpenCenter.cancelThumbup(mHeadlineId, 1);
                    } else {
                        OpenCenter.addThumbup(mHeadlineId, 1);
                    }
                }
            }, mHeadlineActionHolder.ivThumbup);

            BindHelper.bindSingleClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.openHeadlineCommentPage(HeadlineDetailActvt.this, mHeadlineId);
                }
            }, mHeadlineActionHolder.ivComment);
        }
    }

    /**
     * Every case first checks the event tag against mHeadlineId, so replies for other headlines
     * are ignored; failures only show the server message as a toast.
     */
    @Override
    public void dealEvent(MainEvent event) {
        super.dealEvent(event);
        switch (event.getCode()) {
            case -20003:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // Replaces the local headline with the fetched one and redraws every
                        // action, including the collect and thumb-up flags the buttons read.
                        mHeadline = (Headline) event.data;
                        mHeadlineActionHolder.render(mHeadline);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;

            case -20005:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // The comment dialog is closed only on success, so on failure the typed
                        // text stays for another try.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        SMsg.showToast("评论成功");

                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;

            case -20006:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // Updates the count locally instead of refetching; for example, thumbup 12
                        // with isthumbuped 0 becomes 13 with isthumbuped 1.
                        ++mHeadline.thumbup;
                        mHeadline.isthumbuped = 1;
                        mHeadlineActionHolder.updateThumbup(mHeadline);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;

            case -20007:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // Reverses the thumb-up locally; thumbup 13 with isthumbuped 1 becomes 12
                        // with isthumbuped 0.
                        --mHeadline.thumbup;
                        mHeadline.isthumbuped = 0;
                        mHeadlineActionHolder.updateThumbup(mHeadline);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;

            case -20008:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // Mirrors the thumb-up case for collections: collect 4 becomes 5 and
                        // iscollected becomes 1.
                        ++mHeadline.collect;
                        mHeadline.iscollected = 1;
                        mHeadlineActionHolder.updateCollect(mHeadline);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;

            case -20009:
                if (BusUtils.tagEquals(event, mHeadlineId)) {
                    if (event.isSuccess()) {
                        // Undoes a collection locally: collect 5 becomes 4 and iscollected becomes
                        // 0.
                        --mHeadline.collect;
                        mHeadline.iscollected = 0;
                        mHeadlineActionHolder.updateCollect(mHeadline);
                    } else {
                        SMsg.showToast(event.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Passes every event received on the main thread to dealOnEvent.
        dealOnEvent(event);
    }


    /**
     * Created on the first comment tap and reused afterwards, so the input view and its listeners
     * are built only once.
     */
    private CustomBootomDialog dialog;

    /**
     * The first call builds, configures and shows the dialog; later calls reshow the same dialog
     * and raise the keyboard again.
     */
    private void showCommentDialog() {
            if (dialog == null) {
                dialog = new CustomBootomDialog(this, R.style.BottomDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.widget_word_send_popup, null);
                ViewGroup dialogViewGroup = (ViewGroup) view;
                final EditText input = ButterKnife.findById(dialogViewGroup, R.id.et_input_popup);
                TextView tvSend = ButterKnife.findById(dialogViewGroup, R.id.tv_send_popup);
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input shows a prompt. Otherwise the trimmed text is sent and the
                        // dialog stays open until the comment success event closes it.
                        if (!InputUtils.hasText(input)) {
                            SMsg.showToast("说点啥吧");
                        } else {
                            String comment = InputUtils.getTrimmedText(input);
                            OpenCenter.addComment(mHeadlineId, comment);
                        }
                    }
                });
                // stretch the content to the full dialog width
                view.setMinimumWidth(10000);
                dialog.setContentView(view);
                // Pins the dialog to the bottom edge. ADJUST_RESIZE lets the window shrink so the
                // keyboard does not cover the input, while STATE_HIDDEN stops the keyboard opening
                // before focus is requested.
                dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The keyboard is requested only once the dialog is visible, since the input has
                // no window to take focus before then.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        input.requestFocus();
                        LogUtils.e("test-soft" + input.getId());
                        SoftUtils.showSoftInput(input, HeadlineDetailActvt.this);
                    }
                });
                dialog.show();
                // Clears the text and hides the keyboard before every dismiss, including the one
                // after a successful comment, so a reopened dialog starts empty. It looks the
                // field up through the dialog field because the callback receives null.
                dialog.setPreDismissListener(new OnPreDismissListenerV1() {
                    @Override
                    public void onPreDismiss(Dialog dialog) {
                        EditText et = ButterKnife.findById(HeadlineDetailActvt.this.dialog, R.id.et_input_popup);
                        if (et != null) {
                            et.setText("");
                        }

                        SoftUtils.hideSoftInput(et, HeadlineDetailActvt.this);
                    }
                });
                LogUtils.e("test-commentnone");
            } else {
                LogUtils.e("test-commenthas");
                dialog.show();
                // On reuse the input is found again through the dialog; focus and the keyboard are
                // then requested directly after show.
                EditText input = ButterKnife.findById(dialog, R.id.et_input_popup);
                input.requestFocus();
                SoftUtils.showSoftInput(input, this);
            }
    }

    /**
     * Toggles a popup variant of the comment input: a tap while it is showing closes it, otherwise
     * it is shown at the bottom of the action container with focus and the keyboard.
     */
    private void showCommentPopup() {
        if (mMorePopupWindow == null) {
            mMorePopupWindow = PopupUtils.createPopup(R.layout.widget_word_send_popup, this);
            // Hides the keyboard before the popup closes so it does not stay open over the page.
            mMorePopupWindow.setPreDismissListener(new OnPreDismissListener() {
                @Override
                public void onPreDismiss(BasePopup popup) {
                    EditText et = ButterKnife.findById(mMorePopupWindow.getContentView(), R.id.et_input_popup);
                    SoftUtils.hideSoftInput(et, HeadlineDetailActvt.this);
                }
            });
        }

        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            mMorePopupWindow.showAtLocation(flActionHolder, Gravity.BOTTOM, 0, 0);
            ViewGroup dialogViewGroup = (ViewGroup) mMorePopupWindow.getContentView();
            final EditText input = ButterKnife.findById(dialogViewGroup, R.id.et_input_popup);
            TextView tvSend = ButterKnife.findById(dialogViewGroup, R.id.tv_send_popup);
            // The send listener is set again on each show; it uses the same empty check and
            // request as the dialog.
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!InputUtils.hasText(input)) {
                        SMsg.showToast("说点啥吧");
                    } else {
                        String comment = InputUtils.getTrimmedText(input);
                        OpenCenter.addComment(mHeadlineId, comment);
                    }
                }
            });

            input.requestFocus();
            SoftUtils.showSoftInput(input, this);
        }
    }

    /**
     * A null activity starts nothing; this version passes no extras.
     */
    public static void openPage(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, HeadlineDetailActvt.class);

            activity.startActivity(intent);
        }
    }

    /**
     * Copies the given bundle into the intent as extras before starting the page.
     */
    public static void openPage(Activity activity, Bundle bundle) {
        if (activity != null) {
            Intent intent = new Intent(activity, HeadlineDetailActvt.class);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open dialog along with the activity, which also runs its pre-dismiss step
        // to clear the text and hide the keyboard.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
