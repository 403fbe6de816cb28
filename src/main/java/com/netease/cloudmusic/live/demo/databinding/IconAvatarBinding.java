/*
 * Holds an icon and an avatar view as final fields, with no bindable variables and no static
 * factory, so instances come from a concrete subclass and callers fill both views directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class IconAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CommonSimpleDraweeView avatar;

  protected IconAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, CommonSimpleDraweeView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
  }
}
