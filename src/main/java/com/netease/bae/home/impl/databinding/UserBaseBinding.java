/*
 * Holds two bindable variables, a user and a click listener, for a layout with no named views. The
 * setters are abstract for the concrete subclass, and the getters return the stored fields.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.i.meta.UserBase;

public abstract class UserBaseBinding extends ViewDataBinding {
  @Bindable
  protected UserBase user;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * No view references are kept, so only the three base values are forwarded.
   */
  protected UserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(@Nullable UserBase user);

  @Nullable
  public UserBase getUser() {
    return user;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

}
