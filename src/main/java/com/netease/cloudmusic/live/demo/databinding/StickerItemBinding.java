/*
 * Binds a sticker item with one ImageView and two bindable inputs, a LiveRoomViewModel and a click
 * listener. ImageActionBinding declares the same fields, but this class offers setters and getters
 * for both. The getters return the stored fields, which are null until set.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.LiveRoomViewModel;

public abstract class StickerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected LiveRoomViewModel stickerInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  protected StickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setStickerInfo(@Nullable LiveRoomViewModel stickerInfo);

  @Nullable
  public LiveRoomViewModel getStickerInfo() {
    return stickerInfo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
