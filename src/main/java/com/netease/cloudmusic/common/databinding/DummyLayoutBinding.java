/*
 * Abstract binding type for the dummy_layout resource. It has no view fields, and its static
 * methods inflate that layout through the data binding library and cast the result to this type.
 */
package com.netease.cloudmusic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds4;

public abstract class DummyLayoutBinding extends ViewDataBinding {
  protected DummyLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, passing the default component held by DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DummyLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding created for dummy_layout is not an
    // instance of this type.
    return (DummyLayoutBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds4.dummy_layout, root, attachToRoot, bindingComponent);
  }
}
