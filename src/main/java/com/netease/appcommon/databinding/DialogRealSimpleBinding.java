/*
 * Binding for the plain dialog layout. It has background, divider and bottom divider views, an
 * icon, title, subtitle and content text, and a confirm button that is a TextView.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class DialogRealSimpleBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View bottomDivider;

  /**
   * Three parameters are Views and four are TextViews, so a swapped argument inside either group
   * compiles and binds the wrong view.
   */
  protected DialogRealSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View divider, ImageView icon, TextView title, TextView subtitle,
      TextView content, TextView confirm, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.confirm = confirm;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogRealSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static DialogRealSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRealSimpleBinding>inflateInternal(inflater, LayoutIds.dialog_real_simple, root, attachToRoot, component);
  }
}
