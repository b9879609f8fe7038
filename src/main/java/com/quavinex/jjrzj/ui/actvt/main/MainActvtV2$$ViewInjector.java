/*
 * Copies the thirteen annotated view references of MainActvtV2 out of an inflated layout, and
 * later sets them back to null. inject finds each view by resource id and casts it to the field's
 * declared type, in the same order as the fields are declared in the activity. reset undoes every
 * one of those assignments. The injector is in the same package as MainActvtV2, which lets it
 * write the fields directly because they are not declared private.
 */
package com.quavinex.jjrzj.ui.actvt.main;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.quavinex.jjrzj.R;

public class MainActvtV2$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.main.MainActvtV2> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls finds the view by id in source and then casts it to the field's type. The
     * quoted field text describes the field in Butter Knife's error when a required view is
     * missing or has another type. The single view variable is reused for every lookup, so each
     * cast must follow its own find.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.menu_main, "field 'menuMain'");
        target.menuMain = (RelativeLayout) finder.castView(view, R.id.menu_main, "field 'menuMain'");
        view = (View) finder.findRequiredView(source, R.id.drawer_main, "field 'drawerMain'");
        target.drawerMain = (DrawerLayout) finder.castView(view, R.id.drawer_main, "field 'drawerMain'");
        view = (View) finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'");
        target.itemAvatar = (RoundedImageView) finder.castView(view, R.id.item_avatar, "field 'itemAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'");
        target.rvItem = (RecyclerView) finder.castView(view, R.id.rv_item, "field 'rvItem'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
        target.tvSet = (TextView) finder.castView(view, R.id.tv_set, "field 'tvSet'");
        view = (View) finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
        target.llCenter = (LinearLayout) finder.castView(view, R.id.ll_center, "field 'llCenter'");
        view = (View) finder.findRequiredView(source, R.id.rv_avatar, "field 'rvAvatar'");
        target.rvAvatar = (RoundedImageView) finder.castView(view, R.id.rv_avatar, "field 'rvAvatar'");
        view = (View) finder.findRequiredView(source, R.id.tb_main, "field 'tbMain'");
        target.tbMain = (RelativeLayout) finder.castView(view, R.id.tb_main, "field 'tbMain'");
        view = (View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
        target.tvMid = (TextView) finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    }

    /**
     * Clears the same thirteen fields that inject sets, so the activity stops holding the views
     * after unbinding. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.menuMain = null;
        target.drawerMain = null;
        target.itemAvatar = null;
        target.tvName = null;
        target.rvItem = null;
        target.tvAddress = null;
        target.tvSet = null;
        target.llCenter = null;
        target.rvAvatar = null;
        target.tbMain = null;
        target.tvMid = null;
        target.ivRight = null;
        target.ivLeft = null;
    }
}
