/*
 * Gives typed access to the message and subtitle text views of the unsupported-item layout. The
 * layout has no bindable variables, so callers set the texts directly on these two views. An
 * instance comes only from inflate, whose short form just adds the default binding component.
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

public abstract class FeedUnSupportItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  protected FeedUnSupportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static FeedUnSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedUnSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot true, the view is added to root before the method returns.
    return ViewDataBinding.<FeedUnSupportItemBinding>inflateInternal(inflater, FeedLayoutIds.biz_feed_un_support_item, root, attachToRoot, component);
  }
}
