/*
 * Abstract binding for layout_list_loading that exposes the layout's CommonLoadingProgressBar and
 * message text as final fields, each set once by the constructor. The static inflate methods
 * create the layout through the data binding library, using either the default component or a
 * given one, and cast the result to this type.
 */
package com.netease.cloudmusic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonLoadingProgressBar;

import unnamed.LayoutIds4;

public abstract class LoadingListBinding extends ViewDataBinding {
  @NonNull
  public final CommonLoadingProgressBar progressBar;

  @NonNull
  public final TextView message;

  protected LoadingListBinding(Object bindingComponent, View root, int localFieldCount,
      CommonLoadingProgressBar progressBar, TextView message) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.message = message;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below with DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding made for layout_list_loading is not an
    // instance of this type.
    return (LoadingListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds4.layout_list_loading, root, attachToRoot, bindingComponent);
  }
}
