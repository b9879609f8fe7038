/*
 * Fills RechargeChannelFrag's three row views in inject and nulls them in reset. The fields are
 * plain Views, so no castView is needed; findRequiredView throws when an id is missing from the
 * layout.
 */
package com.quavinex.jjrzj.ui.actvt.wallet;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

/**
 * Binds the three channel rows by id; each is required.
 */
public class RechargeChannelFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.wallet.RechargeChannelFrag> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.rlWechat = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlAlipay = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.rlCoupon = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
  }

  @Override
  public void reset(final T target) {

    target.rlWechat = null;
    target.rlAlipay = null;
    target.rlCoupon = null;
  }
}
