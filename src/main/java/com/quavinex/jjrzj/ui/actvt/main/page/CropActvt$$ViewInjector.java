/*
 * Wires CropActvt's views during ButterKnife injection. It binds the cropper view field and
 * attaches debounced click listeners that forward to the crop, rotate and snap handlers. It also
 * forwards to goBack, but only if the layout has an iv_left view. reset clears only the field, and
 * the listeners stay on the views.
 */
package com.quavinex.jjrzj.ui.actvt.main.page;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavinex.jjrzj.R;

public class CropActvt$$ViewInjector<T extends CropActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.imageview, "field 'mImageView'"), R.id.imageview, "field 'mImageView'");
    View view;
    // Required lookups fail injection when the id is absent, so tv_right, rotate_button and
    // snap_button must exist in the layout. iv_left below is optional and is skipped when missing.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "method 'onImageCropClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onImageCropClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rotate_button, "method 'onImageRotateClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onImageRotateClicked();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.snap_button, "method 'onImageSnapClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onImageSnapClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.iv_left, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // goBack receives the clicked view so it can disable it.
            target.goBack(p0);
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
