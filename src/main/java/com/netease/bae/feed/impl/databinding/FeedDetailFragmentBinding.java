/*
 * Holds the views of the feed detail screen and the two inputs, a view model and a click listener,
 * that its layout expressions read. A caller gets an instance only through inflate: the
 * three-argument form adds the default binding component and delegates to the four-argument form,
 * which passes the layout id to the library's inflateInternal. Because this class is abstract, the
 * object returned is a concrete subclass, and that subclass implements setViewModel and
 * setClickListener. Every view field is final and set once in the constructor, so it points at the
 * same view for the life of the binding.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

import unnamed.FeedLayoutIds;

/**
 * Binding for fragment_feed_detail. headerInfo and titleBar are bindings of included layouts, not
 * plain views, so their own views are reached through them.
 */
public abstract class FeedDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FeedDetailHeaderBinding headerInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final FrameLayout inputRootContainer;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final FeedUserHeaderLayoutBinding titleBar;

  /**
   * mViewModel and mClickListener are the only bindable inputs, and both setters accept null.
   */
  @Bindable
  protected FeedDetailViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Four arguments are FrameLayouts, such as inputLayout, inputRootContainer and rootContainer.
   * A reordered call still compiles but assigns the wrong containers.
   */
  protected FeedDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, FeedDetailHeaderBinding headerInfo,
      CollapsingToolbarLayout collapsingToolbar, EditText inputEdit,
      FrameLayout inputLayout, FrameLayout inputRootContainer, CommonRecyclerView recyclerView,
      FrameLayout rootContainer, ImageView sendButton, FeedUserHeaderLayoutBinding titleBar) {
    // The superclass must be set up before any field is stored; _localFieldCount tells it how many
    // observable values the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.headerInfo = headerInfo;
    this.collapsingToolbar = collapsingToolbar;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.inputRootContainer = inputRootContainer;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.sendButton = sendButton;
    this.titleBar = titleBar;
  }

  /**
   * The concrete binding implements this; bound views show the new value after the next rebind,
   * which executePendingBindings forces at once.
   */
  public abstract void setViewModel(@Nullable FeedDetailViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless an app-wide component has been set, and the
    // four-argument form accepts that null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view
    // itself; with root null, those params are not applied.
    return ViewDataBinding.<FeedDetailFragmentBinding>inflateInternal(inflater, FeedLayoutIds.fragment_feed_detail, root, attachToRoot, component);
  }
}
