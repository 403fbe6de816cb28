/*
 * Holds the single SimpleDraweeView of a bound layout in a public final field. The constructor
 * sets it once, so callers reach the avatar view without a lookup.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarOnlyBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  protected AvatarOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }
}
