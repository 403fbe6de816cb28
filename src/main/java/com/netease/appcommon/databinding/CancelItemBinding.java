/*
 * Exposes the single message text view of one inflated item layout as a typed field. The
 * three-argument inflate supplies the default binding component and delegates to the deprecated
 * four-argument form, which names the fixed layout id and lets ViewDataBinding.inflateInternal
 * build both the views and this binding.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class CancelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  protected CancelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static CancelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated view is added to root; root may
    // also be null, and then attachToRoot has no effect.
    return ViewDataBinding.<CancelItemBinding>inflateInternal(inflater, LayoutIds.layout_cancel_item, root, attachToRoot, component);
  }
}
