/*
 * Exposes the single BaeBtn of one inflated layout through a typed field. The three-argument
 * inflate adds the default binding component and forwards to the four-argument overload, which
 * passes the fixed layout id to ViewDataBinding.inflateInternal.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeBtn;

import unnamed.LayoutIds;

public abstract class SecondButtonBinding extends ViewDataBinding {
  @NonNull
  public final BaeBtn button;

  protected SecondButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeBtn button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static SecondButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default has been set, and the four-argument
    // overload accepts a null component, so no check is needed here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecondButtonBinding>inflateInternal(inflater, LayoutIds.layout_second_button, root, attachToRoot, component);
  }
}
