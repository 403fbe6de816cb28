/*
 * Exposes the single emptyText view of the follow-empty feeds layout. With no bindable variables
 * here, callers set the text on the view themselves. Both inflate overloads end in one
 * inflateInternal call for this layout id.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.FeedLayoutIds;

public abstract class FeedsFollowEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected FeedsFollowEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static FeedsFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned already has emptyText pointing at the view inflated from this layout;
    // since the field is final, a fresh layout needs a fresh binding.
    return ViewDataBinding.<FeedsFollowEmptyBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_follow_empty, root, attachToRoot, component);
  }
}
