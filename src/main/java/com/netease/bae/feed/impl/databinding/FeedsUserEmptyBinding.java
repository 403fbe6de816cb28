/*
 * Exposes the single emptyText view of the user-empty feeds layout. There are no bindable
 * variables, so callers set the text on the view. Both inflate overloads end in the same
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

public abstract class FeedsUserEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected FeedsUserEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static FeedsUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with a root and attachToRoot
    // false, the view gets the root's layout params but stays detached.
    return ViewDataBinding.<FeedsUserEmptyBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_user_empty, root, attachToRoot, component);
  }
}
