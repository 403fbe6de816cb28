/*
 * Inflates layout_frgment_mini_game_list through ViewDataBinding.inflateInternal and gives typed
 * access to its five views: back icon, root layout, floating screen, refreshable list and its
 * swipe layout. The one-argument inflate delegates to the deprecated two-argument form with the
 * default component, so both produce the same kind of binding.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

import unnamed.LayoutIds5;

/**
 * Holds the views of layout_frgment_mini_game_list: the back icon, the root layout the reward
 * entries attach to, the floating screen, and the refreshable game list.
 */
public abstract class LayoutFrgmentMiniGameListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout gameListFloatingScreen;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout swipe;

  /**
   * Two arguments share the ConstraintLayout type, rootLayout then gameListFloatingScreen.
   * Swapping them in the subclass's call compiles but binds each field to the wrong view.
   */
  protected LayoutFrgmentMiniGameListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIcon, ConstraintLayout rootLayout,
      ConstraintLayout gameListFloatingScreen, CommonRecyclerView recyclerView,
      CommonSwipeRefreshLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.gameListFloatingScreen = gameListFloatingScreen;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  @NonNull
  public static LayoutFrgmentMiniGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFrgmentMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so the caller must attach or
    // return binding.getRoot() itself.
    return ViewDataBinding.<LayoutFrgmentMiniGameListBinding>inflateInternal(inflater, LayoutIds5.layout_frgment_mini_game_list, null, false, component);
  }
}
