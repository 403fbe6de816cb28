/*
 * Keeps one image view and a bindable imageUrl, with an abstract setter that a data-binding
 * subclass implements and a getter over the field.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The bar included in the gift panel: one image, shown only while imageUrl is set.
 */
public abstract class IncludedBarBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView image;

  @Bindable
  protected String imageUrl;

  protected IncludedBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Null is a permitted argument; getImageUrl returns the field as it stands.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }
}
