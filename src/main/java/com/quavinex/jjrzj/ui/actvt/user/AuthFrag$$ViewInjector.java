/*
 * Binds the three views AuthFrag needs, the name row, the ID number row and the submit button,
 * from the inflated source into the target's fields, and sets them back to null on reset. inject
 * has to run before AuthFrag reads these fields.
 */
package com.quavinex.jjrzj.ui.actvt.user;

import butterknife.ButterKnife;

import com.quavinex.jjrzj.R;

public class AuthFrag$$ViewInjector<T extends com.quavinex.jjrzj.ui.actvt.user.AuthFrag> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
    // naming the field in the string, instead of failing later; castView then checks the view's
    // type against the field's declared type.
    target.lineRealname = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_realname, "field 'lineRealname'"), R.id.line_realname, "field 'lineRealname'");
    target.lineIdcardno = (android.widget.LinearLayout)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.line_idcardno, "field 'lineIdcardno'"), R.id.line_idcardno, "field 'lineIdcardno'");
    target.btnMain = (com.rafakob.drawme.DrawMeTextView)
        finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'"), R.id.btn_main, "field 'btnMain'");
  }

  @Override
  public void reset(final T target) {

    target.lineRealname = null;
    target.lineIdcardno = null;
    target.btnMain = null;
  }
}
