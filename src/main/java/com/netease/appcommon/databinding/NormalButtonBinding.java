/*
 * Binding for the normal button layout, exposing its label TextView and a separate background
 * view.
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

public abstract class NormalButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final View background;

  /**
   * Both views are final and fixed at construction by a concrete subclass.
   */
  protected NormalButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, View background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.background = background;
  }

  /**
   * Uses the default component. With attachToRoot true, the button is added to root immediately,
   * and with false, root only supplies layout parameters.
   */
  @NonNull
  public static NormalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static NormalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NormalButtonBinding>inflateInternal(inflater, LayoutIds.layout_normal_button, root, attachToRoot, component);
  }
}
