/*
 * Binds the avatar, title and content views of a comment row to the holder's fields; reset nulls
 * the same three fields.
 */
package com.quavinex.jjrzj.ui.actvt.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.im.common.widget.round.RoundedImageView;
import com.quavinex.jjrzj.R;

public class CommentHolder$$ViewInjector<T extends CommentHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id fails here with the quoted field name. castView
    // fails if the view found is not of the field's type.
    target.civAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'"), R.id.civ_avatar, "field 'civAvatar'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void reset(T target) {
    target.civAvatar = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
