/*
 * Connects a ShopItemConfigHolder's twelve view fields to the views of its layout and disconnects
 * them again. inject looks up each resource id in the source with findRequiredView. castView then
 * converts the result to the field's declared type before it is stored on the target. reset sets
 * the same twelve fields back to null, so the target no longer refers to those views.
 */
package com.quavinex.jjrzj.ui.actvt.shopitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hhl.library.FlowTagLayout;
import com.dorsano.demo.AmountView;
import com.quavinex.jjrzj.R;
import com.rafakob.drawme.DrawMeTextView;

public class ShopItemConfigHolder$$ViewInjector<T extends ShopItemConfigHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup carries a description naming the field, so a view that is absent from the layout
   * or has the wrong type is reported against that field rather than only by its id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_promoprice, "field 'tvPromoprice'");
    target.tvPromoprice = finder.castView(view, R.id.tv_promoprice, "field 'tvPromoprice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // line0 and line1 are declared as plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.line_0, "field 'line0'");
    target.line0 = view;
    view = finder.findRequiredView(source, R.id.tv_style_title, "field 'tvStyleTitle'");
    target.tvStyleTitle = finder.castView(view, R.id.tv_style_title, "field 'tvStyleTitle'");
    view = finder.findRequiredView(source, R.id.ftl_main, "field 'ftlMain'");
    target.ftlMain = finder.castView(view, R.id.ftl_main, "field 'ftlMain'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_num_title, "field 'tvNumTitle'");
    target.tvNumTitle = finder.castView(view, R.id.tv_num_title, "field 'tvNumTitle'");
    view = finder.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    target.llNum = finder.castView(view, R.id.ll_num, "field 'llNum'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view = finder.findRequiredView(source, R.id.sv_tag, "field 'svTag'");
    target.svTag = finder.castView(view, R.id.sv_tag, "field 'svTag'");
  }

  /**
   * Must cover the same fields as inject; a field left out here would keep its old view after
   * reset.
   */
  @Override public void reset(T target) {
    target.ivCover = null;
    target.ivClose = null;
    target.tvPromoprice = null;
    target.tvPrice = null;
    target.line0 = null;
    target.tvStyleTitle = null;
    target.ftlMain = null;
    target.line1 = null;
    target.tvNumTitle = null;
    target.llNum = null;
    target.btnMain = null;
    target.svTag = null;
  }
}
