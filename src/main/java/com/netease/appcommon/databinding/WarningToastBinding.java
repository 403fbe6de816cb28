/*
 * Exposes the one message text view of a warning toast layout. Neither inflate method takes a
 * parent, so the layout is always inflated detached, and the caller must hand the view to a toast
 * or container itself.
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

public abstract class WarningToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  protected WarningToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static WarningToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach are fixed, so this class offers no way to inflate with a
    // parent's layout parameters.
    return ViewDataBinding.<WarningToastBinding>inflateInternal(inflater, LayoutIds.toast_warning, null, false, component);
  }
}
