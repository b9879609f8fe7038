/*
 * Sets PortalHolder's icon and title views from the row view by id, checks their types through
 * castView, and nulls both on reset. PortalHolder calls inject in its constructor, so both fields
 * are ready before render.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class PortalHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.user.PortalHolder> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.ivIcon = (android.widget.ImageView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvTitle = (android.widget.TextView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void reset(final T target) {

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
