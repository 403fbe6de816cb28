/*
 * Binding for a layout whose only exposed view is a ComposeView, so its content is drawn with
 * Compose inside a root inflated by data binding.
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

public abstract class FragmentInterceptBindBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected FragmentInterceptBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentInterceptBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component that DataBindingUtil holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInterceptBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach flag, the returned root is detached until the caller places it,
    // for example by returning it from a fragment's view callback.
    return ViewDataBinding.<FragmentInterceptBindBinding>inflateInternal(inflater, LayoutRes6.fragment_intercept_bind, null, false, component);
  }
}
