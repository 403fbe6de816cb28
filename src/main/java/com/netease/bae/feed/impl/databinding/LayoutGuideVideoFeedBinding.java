/*
 * Has no view fields, only the guide text variable, so code that shows the guide can reach the
 * layout only through getRoot(). inflate builds the layout with the default binding component.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.FeedLayoutIds;

/**
 * Binding for layout_guide_video_feed, the video feed guide: its one variable is the guide text.
 */
public abstract class LayoutGuideVideoFeedBinding extends ViewDataBinding {
  @Nullable
  protected String content;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and there are no views to store.
   */
  protected LayoutGuideVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The parameter is nullable, so the guide can be bound without any text.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }

  @NonNull
  public static LayoutGuideVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutGuideVideoFeedBinding>inflateInternal(inflater, FeedLayoutIds.layout_guide_video_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
