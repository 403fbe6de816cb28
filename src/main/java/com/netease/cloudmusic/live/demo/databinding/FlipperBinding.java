/*
 * Exposes one drawee image view and two bindable inputs, a LiveRoomViewModel and a Float ratio,
 * both set through abstract setters. No getters are declared, so callers can push values in but
 * cannot read them back through this type. The ratio is boxed, so null is a distinct value from
 * zero.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LiveRoomViewModel;

public abstract class FlipperBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView image;

  @Bindable
  protected LiveRoomViewModel info;

  @Bindable
  protected Float ratio;

  protected FlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setInfo(@Nullable LiveRoomViewModel info);

  public abstract void setRatio(@Nullable Float ratio);
}
