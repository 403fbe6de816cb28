/*
 * Holds the views of a dialog layout as final typed fields: a background view, a close icon, a
 * title, a content text and one action button. Inflation goes through the three-argument inflate,
 * which fills in the default binding component. It then reaches the four-argument overload, which
 * passes the fixed layout id to ViewDataBinding.inflateInternal.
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

public abstract class SimpleButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  /**
   * The action button is typed as a TextView, so only text and click behaviour are reachable
   * through this field.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow alphabetical order, not screen order. Button, content and title share the
   * TextView type, so a subclass passing them in the wrong order would compile yet wire the views
   * crossed.
   */
  protected SimpleButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView button, ImageView close, TextView content,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.button = button;
    this.close = close;
    this.content = content;
    this.title = title;
  }

  @NonNull
  public static SimpleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleButtonDialogBinding>inflateInternal(inflater, LayoutIds.dialog_simple_button, root, attachToRoot, component);
  }
}
