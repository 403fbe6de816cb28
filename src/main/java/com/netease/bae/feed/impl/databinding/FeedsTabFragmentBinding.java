/*
 * Holds the views of the feeds tab screen, a root ConstraintLayout, a message bubble, a tab
 * container with its icon, the tab strip feedsTl and a ViewPager2, plus one bindable click
 * listener. Unlike the item bindings, neither inflate overload takes a parent, so the view is
 * always inflated with no root and is left unattached.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.CommonMessageBubbleView;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;

import unnamed.FeedLayoutIds;

public abstract class FeedsTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonMessageBubbleView messageBubble;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ColorTabLayout feedsTl;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FeedsTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommonMessageBubbleView messageBubble,
      FrameLayout tabContainer, ImageView tabIcon, ColorTabLayout feedsTl,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageBubble = messageBubble;
    this.tabContainer = tabContainer;
    this.tabIcon = tabIcon;
    this.feedsTl = feedsTl;
    this.viewPager = viewPager;
  }

  /**
   * The concrete binding implements this; the field it sets is protected, so other classes cannot
   * read the listener back through this type.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FeedsTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FeedsTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout params in the XML root are not applied, so whoever puts
    // getRoot() into a parent decides its layout params.
    return ViewDataBinding.<FeedsTabFragmentBinding>inflateInternal(inflater, FeedLayoutIds.biz_feeds_tab_framgnt, null, false, component);
  }
}
