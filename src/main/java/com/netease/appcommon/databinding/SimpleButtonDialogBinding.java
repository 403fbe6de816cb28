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

public abstract class SimpleButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  protected SimpleButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView title, ImageView icon, TextView positiveButton,
      TextView negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.title = title;
    this.icon = icon;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  /**
   * With attachToRoot true the view is added to root, but this still returns the binding. Use
   * getRoot() to reach the inflated view.
   */
  @NonNull
  public static SimpleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument casts the result to this class, so pairing it with the wrong
    // layout id fails here at runtime.
    return ViewDataBinding.<SimpleButtonDialogBinding>inflateInternal(inflater, LayoutIds.dialog_simple_button, root, attachToRoot, component);
  }
}
