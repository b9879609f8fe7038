/*
 * Fills RechargeByThirdpartyFrag's amount row and submit button from the inflated layout in inject
 * and sets both to null in reset. findRequiredView throws when an id is absent, and castView
 * throws when the view is not a LinearLayout or DrawMeTextView.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

/**
 * Binds the amount row and the submit button by id. Both are required.
 */
public class RechargeByThirdpartyFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.wallet.RechargeByThirdpartyFrag> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.lineAmount = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_amount, "field 'lineAmount'"), R.id.line_amount, "field 'lineAmount'");
    target.btnMain = (com.rafakob.drawme.DrawMeTextView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
  }

  @Override
  public void reset(final T target) {

    target.lineAmount = null;
    target.btnMain = null;
  }
}
