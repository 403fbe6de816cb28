/*
 * Binding for the list popup item layout, holding its single TextView; inflate passes that
 * layout's id to ViewDataBinding.inflateInternal.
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

public abstract class CommonBizUiListPopupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Protected on an abstract class, so only a concrete subclass calls it; the text view is
   * assigned once and cannot change.
   */
  protected CommonBizUiListPopupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules. With attachToRoot false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static CommonBizUiListPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; the three-argument overload passes
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static CommonBizUiListPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonBizUiListPopupItemBinding>inflateInternal(inflater, LayoutIds.common_biz_ui_list_popup_item, root, attachToRoot, component);
  }
}
