/*
 * Binds the sixteen views that InfoFrag's profile page needs into its fields and releases them
 * again. inject resolves each id in source through the finder and casts it to the field's declared
 * type. reset sets the same sixteen fields back to null, so it belongs after an earlier inject,
 * once the views are no longer in use.
 */
package com.quavinex.jjrzj.ui.actvt.portal;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.quavinex.jjrzj.R;
import com.quavinex.jjrzj.core.v2.widget.LSettingItem;

public class InfoFrag$$ViewInjector<T extends InfoFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: an id missing from source, or a view of another type, makes
        // findRequiredView or castView fail with the quoted field name in the error, and the
        // fields after it stay unset.
        target.ivLefticon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_lefticon, "field 'ivLefticon'"), R.id.iv_lefticon, "field 'ivLefticon'");
        target.tvLefttext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lefttext, "field 'tvLefttext'"), R.id.tv_lefttext, "field 'tvLefttext'");
        target.itemAvatar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'"), R.id.item_avatar, "field 'itemAvatar'");
        // civAvatar is the rounded image view into which InfoFrag loads the user's avatar and the
        // freshly picked image.
        target.civAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'"), R.id.civ_avatar, "field 'civAvatar'");
        target.ivRighticon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_righticon, "field 'ivRighticon'"), R.id.iv_righticon, "field 'ivRighticon'");
        target.rightcheck = (AppCompatCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.rightcheck, "field 'rightcheck'"), R.id.rightcheck, "field 'rightcheck'");
        target.rightswitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.rightswitch, "field 'rightswitch'"), R.id.rightswitch, "field 'rightswitch'");
        target.rightlayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout'"), R.id.rightlayout, "field 'rightlayout'");
        // underline is typed as plain View, so no cast step is needed and only the presence check
        // applies.
        target.underline = (View) finder.findRequiredView(source, R.id.underline, "field 'underline'");
        target.rootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'"), R.id.rootLayout, "field 'rootLayout'");
        // The six LSettingItem rows bound from here on are the ones updateInfo fills with user
        // data or click handlers.
        target.itemName = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'");
        target.itemPaypwd = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_paypwd, "field 'itemPaypwd'"), R.id.item_paypwd, "field 'itemPaypwd'");
        target.itemAuth = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_auth, "field 'itemAuth'"), R.id.item_auth, "field 'itemAuth'");
        target.itemCard = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_card, "field 'itemCard'"), R.id.item_card, "field 'itemCard'");
        target.itemRealname = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_realname, "field 'itemRealname'"), R.id.item_realname, "field 'itemRealname'");
        target.itemIdcardno = (LSettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_idcardno, "field 'itemIdcardno'"), R.id.item_idcardno, "field 'itemIdcardno'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the fragment's references to the old view tree; calling inject
        // again rebinds them.
        target.ivLefticon = null;
        target.tvLefttext = null;
        target.itemAvatar = null;
        target.civAvatar = null;
        target.ivRighticon = null;
        target.rightcheck = null;
        target.rightswitch = null;
        target.rightlayout = null;
        target.underline = null;
        target.rootLayout = null;
        target.itemName = null;
        target.itemPaypwd = null;
        target.itemAuth = null;
        target.itemCard = null;
        target.itemRealname = null;
        target.itemIdcardno = null;
    }
}
