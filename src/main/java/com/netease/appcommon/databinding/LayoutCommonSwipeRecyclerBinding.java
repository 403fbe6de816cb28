/*
 * Gives typed access to a header frame, a list and the swipe-refresh layout around it, and offers
 * two ways to get the binding: inflate builds a new view tree, while bind wraps a view already
 * inflated from this layout.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

import unnamed.LayoutIds;

/**
 * The binding of layout_common_swipe_recycler: a header above a swipe-to-refresh list.
 */
public abstract class LayoutCommonSwipeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout swipe;

  protected LayoutCommonSwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout header, CommonRecyclerView recyclerView, CommonSwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  @NonNull
  public static LayoutCommonSwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated tree, and the tree is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutCommonSwipeRecyclerBinding>inflateInternal(inflater,
        LayoutIds.layout_common_swipe_recycler, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static LayoutCommonSwipeRecyclerBinding bind(@NonNull View view) {
    // DataBindingUtil.bind reuses a binding already attached to the view or creates one; the
    // result type is inferred from this method's return type, so a view from another layout fails
    // the cast.
    return DataBindingUtil.bind(view);
  }
}
