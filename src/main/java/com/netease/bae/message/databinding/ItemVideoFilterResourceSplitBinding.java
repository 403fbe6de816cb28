/*
 * Wraps a layout that has no bindable variables and no exposed views. Its only members beyond the
 * constructor are the static inflate methods, which inflate
 * layout_item_video_filter_resource_split from LayoutIds2 and return the binding.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class ItemVideoFilterResourceSplitBinding extends ViewDataBinding {
  protected ItemVideoFilterResourceSplitBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the four-argument overload, passing DataBindingUtil's default component. A call
   * here therefore behaves the same as passing that component explicitly.
   */
  @NonNull
  public static ItemVideoFilterResourceSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVideoFilterResourceSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through DataBindingUtil, attaching it to root only when attachToRoot is
    // true and root is not null. The explicit type argument types the returned binding.
    return ViewDataBinding.<ItemVideoFilterResourceSplitBinding>inflateInternal(inflater, LayoutIds2.layout_item_video_filter_resource_split, root, attachToRoot, component);
  }

}
