/*
 * Binds a filter title layout to one FilterItemMeta. Callers create it with the static inflate
 * methods and then call setFilterItem, which a subclass implements. No getter is declared for the
 * meta.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.FilterItemMeta;
import unnamed.LayoutIds2;

public abstract class ItemVideoFilterTitleBinding extends ViewDataBinding {
  @Bindable
  protected FilterItemMeta filterItem;

  protected ItemVideoFilterTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Forwards to the overload that does the inflation, supplying DataBindingUtil's default
   * component. That component is null unless the app has installed one.
   */
  @NonNull
  public static ItemVideoFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVideoFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_item_video_filter_title from LayoutIds2 and returns it typed through the
    // type argument. When root is null, the new view is left unattached whatever attachToRoot
    // says.
    return ViewDataBinding.<ItemVideoFilterTitleBinding>inflateInternal(inflater, LayoutIds2.layout_item_video_filter_title, root, attachToRoot, component);
  }

  public abstract void setFilterItem(@Nullable FilterItemMeta filterItem);

}
