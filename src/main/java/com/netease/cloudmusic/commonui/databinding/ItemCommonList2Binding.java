/*
 * Binding type for the item_common_list2 layout, exposing its one TextView and a nullable
 * last-item flag. The inflate overloads build the view hierarchy and its binding in one step. The
 * subclass's setLastItem stores the flag that getLastItem reads back.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds3;

public abstract class ItemCommonList2Binding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @Bindable
  protected Boolean mLastItem;

  protected ItemCommonList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setLastItem(@Nullable Boolean lastItem);

  /**
   * Returns null until a value has been set, because mLastItem starts unset.
   */
  @Nullable
  public Boolean getLastItem() {
    return mLastItem;
  }

  @NonNull
  public static ItemCommonList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters, and with attachToRoot true the new view
    // is also added to it.
    return ViewDataBinding.<ItemCommonList2Binding>inflateInternal(inflater, LayoutIds3.item_common_list2, root, attachToRoot, component);
  }
}
