/*
 * Binds a single avatar view to a GiftTarget. Callers inflate it, then call setTarget, and
 * getTarget returns the stored reference as is. The only view reference is avatar, fixed at
 * construction.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.heatup.gift.impl.meta.GiftTarget;

import unnamed.LayoutRes2;

public abstract class TargetItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  /**
   * Nullable. The subclass setter decides what the avatar shows with no target.
   */
  @Bindable
  protected GiftTarget target;

  protected TargetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setTarget(@Nullable GiftTarget target);

  @Nullable
  public GiftTarget getTarget() {
    return target;
  }

  @NonNull
  public static TargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_target. The view is attached to root only when attachToRoot is true and root
    // is non-null.
    return ViewDataBinding.<TargetItemBinding>inflateInternal(inflater, LayoutRes2.item_target, root, attachToRoot, component);
  }
}
