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
 * Binding for fragment_feed_detail. headerInfo and bottomBar are bindings of included layouts, not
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
  public final EditText commentInput;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FeedDetailBottomBarBinding bottomBar;

  /**
   * viewModel and clickListener are the only bindable inputs, and both setters accept null.
   */
  @Bindable
  protected FeedDetailViewModel viewModel;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Four arguments are FrameLayouts, such as bottomContainer, emptyContainer and loadingContainer.
   * A reordered call still compiles but assigns the wrong containers.
   */
  protected FeedDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, FeedDetailHeaderBinding headerInfo,
      CollapsingToolbarLayout collapsingToolbar, EditText commentInput,
      FrameLayout bottomContainer, FrameLayout emptyContainer, CommonRecyclerView recyclerView,
      FrameLayout loadingContainer, ImageView backImage, FeedDetailBottomBarBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.headerInfo = headerInfo;
    this.collapsingToolbar = collapsingToolbar;
    this.commentInput = commentInput;
    this.bottomContainer = bottomContainer;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.loadingContainer = loadingContainer;
    this.backImage = backImage;
    this.bottomBar = bottomBar;
  }

  /**
   * The setters are abstract and implemented by the layout-specific subclass.
   */
  public abstract void setViewModel(@Nullable FeedDetailViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * With attachToRoot false, root only supplies layout params. This is the usual choice when a
   * fragment returns the view and lets the framework attach it.
   */
  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, but uses the given component instead of the default one.
    return ViewDataBinding.<FeedDetailFragmentBinding>inflateInternal(inflater, FeedLayoutIds.fragment_feed_detail, root, attachToRoot, component);
  }
}
