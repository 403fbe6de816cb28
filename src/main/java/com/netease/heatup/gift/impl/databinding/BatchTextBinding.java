/*
 * Binds a layout of two text views to a BatchInfo value and a visibility flag. The views are
 * exposed as final fields, and a concrete subclass supplies the two setters. Callers get an
 * instance from either inflate overload and then push data in through setBatchInfo and
 * setBatchVisible.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.play.gift.meta.BatchInfo;

import unnamed.LayoutRes2;

public abstract class BatchTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected BatchInfo batchInfo;

  /**
   * Boxed Boolean, so null is a third state beside true and false that the subclass setter must
   * handle. Neither this field nor batchInfo has a getter here.
   */
  @Bindable
  protected Boolean batchVisible;

  protected BatchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public abstract void setBatchInfo(@Nullable BatchInfo batchInfo);

  public abstract void setBatchVisible(@Nullable Boolean batchVisible);

  @NonNull
  public static BatchTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatchTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatchTextBinding>inflateInternal(inflater, LayoutRes2.item_batch_text, root, attachToRoot, component);
  }
}
