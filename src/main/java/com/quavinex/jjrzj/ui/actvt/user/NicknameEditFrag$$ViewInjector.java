/*
 * Fills NicknameEditFrag's nickname row and main button from the inflated source by id, and clears
 * both on reset. A missing id or a view of the wrong type fails during inject, before the fragment
 * touches either field.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class NicknameEditFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.user.NicknameEditFrag> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.lineNickname = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_nickname, "field 'lineNickname'"), R.id.line_nickname, "field 'lineNickname'");
    target.btnMain = (com.rafakob.drawme.DrawMeTextView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
  }

  @Override
  public void reset(final T target) {

    target.lineNickname = null;
    target.btnMain = null;
  }
}
