/*
 * Binds a list screen, a NovaRecyclerView plus a LinearLayoutCompat, to one ObservableFlagHolder.
 * It holds no list data itself. Callers inflate it, work with recyclerView directly and give the
 * rest of the layout its state through setViewData.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView;

import unnamed.LayoutRes2;
import unnamed.ObservableFlagHolder;

public abstract class GiftListBinding extends ViewDataBinding {
  @NonNull
  public final NovaRecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * The only bindable input. The setter accepts null, and getViewData returns the stored reference
   * as is.
   */
  @Bindable
  protected ObservableFlagHolder viewData;

  protected GiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NovaRecyclerView recyclerView, LinearLayoutCompat container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
  }

  public abstract void setViewData(@Nullable ObservableFlagHolder viewData);

  @Nullable
  public ObservableFlagHolder getViewData() {
    return viewData;
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gift_list. The attachToRoot and root rules follow LayoutInflater: the view
    // is attached only when the flag is true and root is non-null.
    return ViewDataBinding.<GiftListBinding>inflateInternal(inflater, LayoutRes2.fragment_gift_list, root, attachToRoot, component);
  }
}
