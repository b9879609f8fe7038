/*
 * Copies the title, input box, action text, cover image and divider of one labelled input line
 * into a LinePaypwdHolder, and sets all five back to null on reset. Each id is required, so a
 * missing view stops injection with the field name in the message.
 */
package com.quavinex.jjrzj.ui.actvt.paypwd;

import android.view.View;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class LinePaypwdHolder$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.paypwd.LinePaypwdHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_input_title, "field 'tvInputTitle'");
    target.tvInputTitle = finder.castView(view, R.id.tv_input_title, "field 'tvInputTitle'");
    view = finder.findRequiredView(source, R.id.et_input_value, "field 'etInputValue'");
    target.etInputValue = finder.castView(view, R.id.et_input_value, "field 'etInputValue'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    // The divider is stored as a plain View without a cast; setLine only ever changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.line_0, "field 'line0'");
    target.line0 = view;
  }

  @Override public void reset(T target) {
    target.tvInputTitle = null;
    target.etInputValue = null;
    target.tvAction = null;
    target.ivCover = null;
    target.line0 = null;
  }
}
