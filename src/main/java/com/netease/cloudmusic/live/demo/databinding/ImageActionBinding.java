/*
 * Holds one ImageView and two bindable inputs, a LiveRoomViewModel and a click listener. Only the
 * model has a setter, which is abstract. The listener field has neither setter nor getter, so only
 * subclasses or same-package code can reach it.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.LiveRoomViewModel;

public abstract class ImageActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected LiveRoomViewModel stickerInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setStickerInfo(@Nullable LiveRoomViewModel stickerInfo);
}
