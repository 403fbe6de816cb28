/*
 * Binding for the multi dialog layout, exposing a divider, a LinearLayout container, an icon, and
 * title and content text views.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class DialogMultiBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * title and content are both TextViews, so swapping them compiles but binds each to the other's
   * view.
   */
  protected DialogMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout container, ImageView icon, TextView title, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.content = content;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the caller adds the view.
   */
  @NonNull
  public static DialogMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static DialogMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiBinding>inflateInternal(inflater, LayoutIds.dialog_multi, root, attachToRoot, component);
  }
}
