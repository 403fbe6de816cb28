/*
 * Exposes the single emptyText view of the personal-feeds empty layout. It has no bindable
 * variables, so text is set on the view directly. Both inflate overloads reach the same
 * inflateInternal call with this layout's id.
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

public abstract class FeedsPersonalEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected FeedsPersonalEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static FeedsPersonalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the four-argument form accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsPersonalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root before this returns; otherwise
    // the caller adds getRoot() itself.
    return ViewDataBinding.<FeedsPersonalEmptyBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_personal_empty, root, attachToRoot, component);
  }
}
