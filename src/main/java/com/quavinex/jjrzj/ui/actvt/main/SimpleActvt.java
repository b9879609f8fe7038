/*
 * Generic single-fragment host. Callers start it through one of the openPage variants with an int
 * page type, and initStage turns that type into one fragment added to the simple container. The
 * type is looked up first in the static frags table and the fragment created reflectively. If it
 * is not there, a switch handles a few special cases and a small table of titled placeholders. Any
 * other type shows a failure toast. Both the back key and destruction hide the soft keyboard
 * first.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.sollatro.im.common.utils.SLog;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.base.BaseActivityV1;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.actvt.cart.CartFrag;
import com.quavinex.jjrzj.ui.actvt.comment.CommentListFrag;
import com.quavinex.jjrzj.ui.actvt.event.EventListFrag;
import com.quavinex.jjrzj.ui.actvt.home.TestFrag;
import com.quavinex.jjrzj.ui.actvt.order.OrderConfrimFrag;
import com.quavinex.jjrzj.ui.actvt.order.OrderListFrag;
import com.quavinex.jjrzj.ui.actvt.paypwd.PaypwdAddFrag;
import com.quavinex.jjrzj.ui.actvt.portal.ConfigFrag;
import com.quavinex.jjrzj.ui.actvt.portal.InfoFrag;
import com.quavinex.jjrzj.ui.actvt.portal.address.AddressAddFrag;
import com.quavinex.jjrzj.ui.actvt.portal.address.AddressListFrag;
import com.quavinex.jjrzj.ui.actvt.portal.collect.CollectListFrag;
import com.quavinex.jjrzj.ui.actvt.portal.ntc.NtcListFrag;
import com.quavinex.jjrzj.ui.actvt.portal.trade.WalletFrag;
import com.quavinex.jjrzj.ui.actvt.shopcata.SearchFrag;
import com.quavinex.jjrzj.ui.actvt.shopcata.ShopCataListFrag;
import com.quavinex.jjrzj.ui.actvt.shopitem.ShopItemListByCataFrag;
import com.quavinex.jjrzj.ui.actvt.user.AuthFrag;
import com.quavinex.jjrzj.ui.actvt.user.NicknameEditFrag;
import com.quavinex.jjrzj.ui.actvt.wallet.RechargeByCouponFrag;
import com.quavinex.jjrzj.ui.actvt.wallet.RechargeByThirdpartyFrag;
import com.quavinex.jjrzj.ui.actvt.wallet.RechargeChannelFrag;

public class SimpleActvt extends BaseActivityV1 {
    /**
     * Maps a page type to a fragment class. Keys are either mipmap resource ids or negative page
     * codes, and several keys can share a class, as -50011 and -50012 do. Each class is built with
     * its no-argument constructor through newInstance, so it needs an accessible one. A type found
     * here is never looked up in the switch in initStage.
     */
    private static SparseArray<Class<?>> frags = new SparseArray<Class<?>>() {{
        put(R.mipmap.my_config, ConfigFrag.class);
        put(R.mipmap.my_info, InfoFrag.class);
        put(R.mipmap.my_ntc, NtcListFrag.class);
        put(R.mipmap.my_address, AddressListFrag.class);
        put(R.mipmap.my_collect, CollectListFrag.class);
        put(R.mipmap.my_cart, CartFrag.class);
        put(R.mipmap.my_order, OrderListFrag.class);
        put(-12004, ShopItemListByCataFrag.class);
        put(-11007, WalletFrag.class);
        put(-50010, RechargeChannelFrag.class);
        put(-50009, RechargeByCouponFrag.class);
        put(-50011, RechargeByThirdpartyFrag.class);
        put(-50012, RechargeByThirdpartyFrag.class);
        put(-40002, AddressAddFrag.class);
        put(-11002, OrderConfrimFrag.class);
        put(-30001, EventListFrag.class);
        put(-20004, CommentListFrag.class);
        put(-13002, PaypwdAddFrag.class);
        put(-13005, NicknameEditFrag.class);
        put(-13003, AuthFrag.class);
        put(-12001, ShopCataListFrag.class);
        put(-12007, SearchFrag.class);
    }};

    /**
     * Zero means no page type arrived, because 0 is the default used when reading the intent
     * extra.
     */
    private int mType = 0;


    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_simple;
    }


    /**
     * Every variant stores the type under the pagetype extra, and each does nothing when its
     * activity or fragment is null.
     */
    public static void openPage(int pagetype, Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SimpleActvt.class);
            intent.putExtra("pagetype", pagetype);
            activity.startActivity(intent);
        }
    }

    /**
     * The bundle is copied in first and pagetype is put after it, so a pagetype inside the bundle
     * is overwritten by the argument.
     */
    public static void openPage(int pagetype, Activity activity, Bundle bundle) {
        if (activity != null) {
            Intent intent = new Intent(activity, SimpleActvt.class);
            intent.putExtras(bundle);
            intent.putExtra("pagetype", pagetype);
            activity.startActivity(intent);
        }
    }


    /**
     * Started from the fragment with startActivityForResult, so the result returns to that
     * fragment's onActivityResult with requestCode.
     */
    public static void openPage(int pagetype, Fragment fragment, Bundle bundle, int requestCode) {
        if (fragment != null) {
            Intent intent = new Intent(fragment.getActivity(), SimpleActvt.class);
            intent.putExtras(bundle);
            intent.putExtra("pagetype", pagetype);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * mode and type are passed as string extras for the hosted fragment to read.
     */
    public static void openPage(int pagetype, Activity activity, String mode, String type) {
        if (activity != null) {
            Intent intent = new Intent(activity, SimpleActvt.class);
            intent.putExtra("pagetype", pagetype);
            intent.putExtra("mode", mode);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }


    /**
     * Each path adds the fragment to fl_container_simple, tagged with its simple class name.
     * Example: pagetype -12007 finds SearchFrag in frags, creates it and returns. A type missing
     * from frags falls to the switch, and a type also missing from titles ends with the toast.
     */
    @Override
    protected void initStage() {
        mType = getIntent().getIntExtra("pagetype", 0);
        if (mType == 0) {
            SMsg.showToast("获取页面信息失败");
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (frags.get(mType) != null) {
                try {
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // state has been saved. The cost is that the transaction may be lost if that
                    // saved state is later restored.
                    transaction.add(R.id.fl_container_simple, (Fragment) frags.get(mType).newInstance(), frags.get(mType).getSimpleName()).commitAllowingStateLoss();
                    return;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Reached only when reflective creation threw one of the two caught exceptions,
                // since success returns above.
                SMsg.showToast("获取页面信息失败");
            } else {
                switch (mType) {
                    case -30001:
                        transaction.add(R.id.fl_container_simple, EventListFrag.newInstance(), EventListFrag.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    case -20004:
                        transaction.add(R.id.fl_container_simple, CommentListFrag.newInstance(), CommentListFrag.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    default:
                        // These three page types open a placeholder TestFrag with a fixed title.
                        // The table is built fresh on each call.
                        SparseArray<String> titles = new SparseArray<>();
                        titles.put(R.mipmap.my_finance, "理财订单");
                        titles.put(R.mipmap.my_course, "我的课程");
                        titles.put(-50003, "添加银行卡");
                        if (titles.get(mType) != null) {
                            transaction.add(R.id.fl_container_simple, TestFrag.newInstance(titles.get(mType)), TestFrag.class.getSimpleName()).commitAllowingStateLoss();
                        } else {
                            SMsg.showToast("获取页面信息失败");
                        }
                }


            }
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {

    }

    /**
     * Only logs the result after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SLog.log("test-pay-actvt", requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        SoftUtils.hideSoftInputFromActivity(this);
        super.onBackPressed();
    }


    /**
     * Hides the keyboard here as well, before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        SoftUtils.hideSoftInputFromActivity(this);
        super.onDestroy();
    }
}
