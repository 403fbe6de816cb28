/*
 * Declares the binding type for the dialog_common_bae layout. It exposes the root LinearLayout and
 * the inner ConstraintLayout as final fields, which a concrete subclass constructor fills in. Both
 * inflate methods end in ViewDataBinding.inflateInternal with that layout id; the three-argument
 * form supplies the default DataBindingComponent.
 */
package com.netease.play.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.PlayUiLayout;

public abstract class DialogCommonBaeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and the two views must be the ones
   * found in the inflated layout.
   */
  protected DialogCommonBaeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DialogCommonBaeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static DialogCommonBaeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<DialogCommonBaeBinding>inflateInternal(inflater, PlayUiLayout.dialog_common_bae, root, attachToRoot, component);
  }
}
