/*
 * Binds the account-switch layout, which exposes a single ComposeView whose content the holder
 * sets. The one-argument inflate fills in the default binding component and hands off to the
 * deprecated overload, which does the inflation.
 */
package com.netease.bae.user.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes6;

public abstract class AccountSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected AccountSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static AccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached and its
    // layout params are not resolved against any parent, so the caller must place it.
    return ViewDataBinding.<AccountSwitchBinding>inflateInternal(inflater, LayoutRes6.fragment_account_switch, null, false, component);
  }
}
