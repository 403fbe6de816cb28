/*
 * Binding for the alerts layout, exposing a title, a message and a divider view.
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

public abstract class ComponentAlertsBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final View divider;

  /**
   * title and message share the TextView type, so passing them in swapped order compiles but binds
   * the wrong views.
   */
  protected ComponentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView message, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.message = message;
    this.divider = divider;
  }

  /**
   * Inflates with no parent and attachToRoot false. The root is therefore detached and gets no
   * layout parameters from a parent, and the caller must add getRoot() where it belongs.
   */
  @NonNull
  public static ComponentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ComponentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentAlertsBinding>inflateInternal(inflater, LayoutIds.component_alerts, null, false, component);
  }
}
