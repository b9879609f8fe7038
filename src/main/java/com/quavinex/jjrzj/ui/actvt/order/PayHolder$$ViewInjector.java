/*
 * Copies the four views of one payment row (cover image, title, description and check mark) from
 * its row layout into a PayHolder, and sets them back to null on reset.
 */
package com.quavinex.jjrzj.ui.actvt.order;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class PayHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.order.PayHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_monthly_cover, "field 'ivMonthlyCover'");
    target.ivMonthlyCover = finder.castView(view, R.id.iv_monthly_cover, "field 'ivMonthlyCover'");
    view = finder.findRequiredView(source, R.id.tv_monthly_title, "field 'tvMonthlyTitle'");
    target.tvMonthlyTitle = finder.castView(view, R.id.tv_monthly_title, "field 'tvMonthlyTitle'");
    view = finder.findRequiredView(source, R.id.tv_monthly_des, "field 'tvMonthlyDes'");
    target.tvMonthlyDes = finder.castView(view, R.id.tv_monthly_des, "field 'tvMonthlyDes'");
    // ivCheck is the view that select and unselect repaint, so a row layout without iv_check fails
    // here during injection rather than on the first tap.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
  }

  @Override public void reset(T target) {
    target.ivMonthlyCover = null;
    target.tvMonthlyTitle = null;
    target.tvMonthlyDes = null;
    target.ivCheck = null;
  }
}
