/*
 * Binds the web screen's views to the fields of a WebActvt and wires its two click handlers.
 * inject looks up each view in source through the finder. Required views fail when absent. The
 * action holder, title and right-side views may be missing, and then their fields are left null.
 * The back arrow and the close text each get a debouncing listener that forwards the click to
 * goBack or closePage. reset clears every bound field, so the activity stops holding the views
 * after unbinding.
 */
package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.lszs.teacher.ui.widget.loadmore.SwipeToLoadForMultiStateView;
import com.quavinex.jjrzj.R;
import com.kennyc.view.MultiStateView;
import com.tencent.smtt.sdk.WebView;

public class WebActvt$$ViewInjector<T extends WebActvt> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This is an optional lookup. Passing null as the description lets a missing view come back as
    // null instead of raising an error, so this field may end up null.
    target.flActionHolder = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_action_holder, null), R.id.fl_action_holder, "field 'flActionHolder'");
    View view;
    // The field is marked optional in the activity, yet it is looked up as required here because
    // the goBack handler is bound to it. The same view object then serves both the field and the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'goBack'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a quick double tap does
    // not run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goBack(v);
      }
    });
    target.tvMid = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_mid, null), R.id.tv_mid, "field 'tvMid'");
    target.ivRight = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tvRight = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.wvMain = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_main, "field 'wvMain'"), R.id.wv_main, "field 'wvMain'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'"), R.id.stl_main, "field 'stlMain'");
    target.proMain = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pro_main, "field 'proMain'"), R.id.pro_main, "field 'proMain'");
    // The description names both the field and the handler, so a missing view reports both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'closePage'");
    target.tvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.closePage(v);
      }
    });
    target.swipeTarget = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
  }

  @Override
  public void reset(T target) {
    // Every field assigned in inject is cleared here, including the optional ones.
    target.flActionHolder = null;
    target.ivLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.tvRight = null;
    target.wvMain = null;
    target.stlMain = null;
    target.proMain = null;
    target.tvClose = null;
    target.swipeTarget = null;
  }
}
