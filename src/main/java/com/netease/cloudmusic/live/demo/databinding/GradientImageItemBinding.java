package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_item_mini_game_more: no views are exposed; the bound description is the image
 * url the implementation loads.
 */
public abstract class GradientImageItemBinding extends ViewDataBinding {
  @Bindable
  protected String description;

  protected GradientImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return description;
  }
}
