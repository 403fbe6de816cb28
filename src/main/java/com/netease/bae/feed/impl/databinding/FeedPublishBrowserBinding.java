/*
 * Wraps a browser layout that is already inflated, giving typed access to its title, two side
 * images, pager, divider and container, plus a text value and a click listener for its layout
 * expressions. It has only bind, not inflate, so the view must be inflated elsewhere before this
 * binding is created.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.MediaState;
import unnamed.FeedLayoutIds;

public abstract class FeedPublishBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected MediaState viewModel;

  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FeedPublishBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView titleText, ViewPager2 viewPager,
      View divider, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.divider = divider;
    this.container = container;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    // Returns the field as it stands, so the value is null until the concrete setText stores one.
    return text;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the field as it stands, so the value is null until the concrete setClickListener
    // stores one.
    return clickListener;
  }

  public static FeedPublishBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static FeedPublishBrowserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because the binding that the library creates for this layout id is of
    // this class; a view from another layout will not give this type.
    return (FeedPublishBrowserBinding) ViewDataBinding.bind(component, view, FeedLayoutIds.biz_feed_publish_borwser_activity);
  }
}
