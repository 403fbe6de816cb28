/*
 * Exposes the single emptyText view of the feeds error layout. There are no bindable variables, so
 * the text is set on the view directly. Both inflate overloads end in the same inflateInternal
 * call with this layout's id.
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

public abstract class FeedsErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected FeedsErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static FeedsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This only supplies the default component, which may be null; the four-argument form is
    // needed only for a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedsErrorBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_error, root, attachToRoot, component);
  }
}
