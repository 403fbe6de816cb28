/*
 * Binding for one row of a user list. It exposes an avatar view and holds a bindable SimpleUser
 * that the generated setter stores and getUser returns, so code holding the binding can read back
 * which user the row shows.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.page.heatupfb.SimpleUser;

import unnamed.LayoutRes6;

public abstract class LayoutFbSelectOldUserItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  /**
   * Starts null; getUser returns it as is, so callers must handle a row that has not been given a
   * user.
   */
  @Bindable
  protected SimpleUser mUser;

  protected LayoutFbSelectOldUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImage avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * Abstract here; the generated subclass implements storing the user.
   */
  public abstract void setUser(@Nullable SimpleUser user);

  @Nullable
  public SimpleUser getUser() {
    // Returns the field directly, so the result reflects whatever the setter last stored.
    return mUser;
  }

  @NonNull
  public static LayoutFbSelectOldUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFbSelectOldUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed through unchanged, so a list adapter can pass its parent with
    // false and let the list attach the row itself.
    return ViewDataBinding.<LayoutFbSelectOldUserItemBinding>inflateInternal(inflater, LayoutRes6.layout_fb_select_old_user_item, root, attachToRoot, component);
  }
}
