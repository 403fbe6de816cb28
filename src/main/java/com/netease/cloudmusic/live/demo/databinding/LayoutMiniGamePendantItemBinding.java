/*
 * Binds a bare String URL for one pendant item. Unlike most bindings here, it also offers a static
 * bind for a view inflated elsewhere.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

/**
 * One game of the mini game pendant banner: its picture, loaded from pictureUrl.
 */
public abstract class LayoutMiniGamePendantItemBinding extends ViewDataBinding {
  @Bindable
  protected String pictureUrl;

  protected LayoutMiniGamePendantItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPictureUrl(@Nullable String pictureUrl);

  @Nullable
  public String getPictureUrl() {
    return pictureUrl;
  }

  /**
   * Wraps an already inflated view using the default component and the layout id from LayoutIds.
   * The cast throws ClassCastException if the binding created for that view is of another type.
   */
  @NonNull
  public static LayoutMiniGamePendantItemBinding bind(@NonNull View view) {
    return (LayoutMiniGamePendantItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.layout_mini_game_pendant_item);
  }
}
