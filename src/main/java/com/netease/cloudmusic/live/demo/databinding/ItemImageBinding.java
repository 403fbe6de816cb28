/*
 * Exposes one SimpleDraweeView and a bindable LiveRoomViewModel item supplied through the abstract
 * setItem.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LiveRoomViewModel;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  @Bindable
  protected LiveRoomViewModel item;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Each concrete subclass decides how the item reaches the image; null is allowed.
   */
  public abstract void setItem(@Nullable LiveRoomViewModel item);
}
