/*
 * Binding for a multi dialog item layout; its only field is the LinearLayout container.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class DialogMultiItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The container is final and assigned once when a concrete subclass is built.
   */
  protected DialogMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * With attachToRoot false, the item is returned detached, and the caller must add getRoot() to a
   * parent.
   */
  @NonNull
  public static DialogMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component instead of DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static DialogMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiItemBinding>inflateInternal(inflater, LayoutIds.dialog_multi_item, root, attachToRoot, component);
  }
}
