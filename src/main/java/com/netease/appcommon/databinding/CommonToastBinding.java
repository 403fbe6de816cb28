/*
 * Exposes the one message text view of a toast layout. Unlike the list-item bindings, neither
 * inflate method takes a parent, so the view is always inflated detached.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class CommonToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  protected CommonToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach return a view with no parent, which the caller must place
    // itself; without a parent, the layout parameters of the layout's root element are not
    // applied.
    return ViewDataBinding.<CommonToastBinding>inflateInternal(inflater, LayoutIds.toast_common, null, false, component);
  }
}
