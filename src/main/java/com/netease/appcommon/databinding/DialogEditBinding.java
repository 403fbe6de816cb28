/*
 * Binding for an edit dialog layout. It has background, divider and bottom divider views, an icon,
 * title and hint text, the EditText input, and positive and negative buttons that are plain
 * TextViews.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class DialogEditBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View bottomDivider;

  /**
   * Three parameters are Views and four are TextViews, so a swapped argument within either group
   * still compiles and silently binds the wrong view.
   */
  protected DialogEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View divider, ImageView icon, TextView title, EditText input,
      TextView positiveButton, TextView negativeButton, TextView hint, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.input = input;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.hint = hint;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Uses the default component. With attachToRoot false, the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditBinding>inflateInternal(inflater, LayoutIds.dialog_edit, root, attachToRoot, component);
  }
}
