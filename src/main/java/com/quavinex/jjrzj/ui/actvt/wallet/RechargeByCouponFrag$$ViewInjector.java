/*
 * Fills RechargeByCouponFrag's three view fields from the inflated layout in inject and clears
 * them in reset. findRequiredView throws when an id is missing, and castView throws when the view
 * is not of the field's type; each error names the field from its description string.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

/**
 * Binds the coupon row, the image captcha row and the submit button by id. All are required.
 */
public class RechargeByCouponFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.wallet.RechargeByCouponFrag> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.lineCoupon = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_coupon, "field 'lineCoupon'"), R.id.line_coupon, "field 'lineCoupon'");
    target.lineImgcaptcha = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_imgcaptcha, "field 'lineImgcaptcha'"), R.id.line_imgcaptcha, "field 'lineImgcaptcha'");
    target.btnMain = (com.rafakob.drawme.DrawMeTextView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
  }

  @Override
  public void reset(final T target) {

    // Dropping the references lets the fragment's old views be collected once its view is torn
    // down.
    target.lineCoupon = null;
    target.lineImgcaptcha = null;
    target.btnMain = null;
  }
}
