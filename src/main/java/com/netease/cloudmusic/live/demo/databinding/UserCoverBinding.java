/*
 * Binds a user cover image with one view, a bindable LiveRoomViewModel and a nullable Float scale.
 * Setters come from the generated subclass. Only the scale has a getter.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LiveRoomViewModel;

public abstract class UserCoverBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @Bindable
  protected LiveRoomViewModel userInfo;

  /**
   * Boxed Float, so it may be null; getScale returns null until a value is set.
   */
  @Bindable
  protected Float scale;

  /**
   * The single cover view is stored once, after the super call.
   */
  protected UserCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  public abstract void setUserInfo(@Nullable LiveRoomViewModel userInfo);

  public abstract void setScale(@Nullable Float scale);

  @Nullable
  public Float getScale() {
    return scale;
  }
}
