/*
 * Exposes a layout holding one AvatarImage as a typed binding with a bindable click listener. The
 * constructor stores the avatar view it is given, and a subclass implements setClickListener.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

public abstract class ItemAvatarClickBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  /**
   * No getter is declared, so code outside this package and its subclasses can only write this
   * listener, through setClickListener.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemAvatarClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
