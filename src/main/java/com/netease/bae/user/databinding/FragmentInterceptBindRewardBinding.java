/*
 * Binds a layout whose one exposed view is a ComposeView and inflates it with no parent and no
 * attach, so the caller decides where its root goes.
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

public abstract class FragmentInterceptBindRewardBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The root and local field count go to the base class first; only then is the Compose host
   * stored for callers to set content on.
   */
  protected FragmentInterceptBindRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentInterceptBindRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument inflate with the default component, so both entry points build
    // the same binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInterceptBindRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean no layout params from a container are applied at
    // inflation.
    return ViewDataBinding.<FragmentInterceptBindRewardBinding>inflateInternal(inflater, LayoutRes6.fragment_intercept_bind_reward, null, false, component);
  }
}
