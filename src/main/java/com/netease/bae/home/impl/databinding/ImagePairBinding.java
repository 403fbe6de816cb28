/*
 * Holds the two image views of a layout that shows a primary and a secondary image. There are no
 * binding variables, and both references are set once by the constructor and never change.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ImagePairBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView primaryImage;

  @NonNull
  public final CommonSimpleDraweeView secondaryImage;

  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView primaryImage, CommonSimpleDraweeView secondaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }
}
