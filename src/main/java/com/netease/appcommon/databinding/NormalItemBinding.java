/*
 * Gives typed access to a text view and a divider of one inflated item layout. Inflation runs
 * through the three-argument inflate, which fills in the default binding component and forwards to
 * the deprecated four-argument overload holding the fixed layout id.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class NormalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Declared as a plain View, so callers can change its visibility or layout but get no
   * type-specific methods.
   */
  @NonNull
  public final View divider;

  protected NormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.divider = divider;
  }

  @NonNull
  public static NormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NormalItemBinding>inflateInternal(inflater, LayoutIds.layout_normal_item, root, attachToRoot, component);
  }
}
