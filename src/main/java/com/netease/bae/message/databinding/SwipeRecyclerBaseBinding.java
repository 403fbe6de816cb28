/*
 * Holds the call list's two views, the list and its pull-to-refresh wrapper, with no bindable
 * variables or setters. Any adapter or refresh listener has to be set on these fields directly.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

/**
 * Layout binding for the call list (layout_calling_list): a list inside a pull-to-refresh layout.
 */
public abstract class SwipeRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  /**
   * Both views are required and stored once. Nothing here wires refreshing to the list.
   */
  protected SwipeRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRecyclerView recyclerView, CommonSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
