/*
 * Binds the list empty layout, which exposes a single image view, and inflates that layout on
 * demand.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes4;

public abstract class ListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView emptyImage;

  protected ListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView emptyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which getDefaultComponent returns as null unless one was set
    // for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root immediately. When false, root is used
    // only for layout parameters, and the caller must then add getRoot() itself.
    return inflateInternal(inflater, LayoutRes4.biz_home_list_empty, root, attachToRoot, component);
  }
}
