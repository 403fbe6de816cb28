/*
 * Holds the views of the personal feeds screen, a toolbar, a back image, left and right containers
 * and a message bubble, plus one bindable click listener. Both inflate overloads take no parent
 * and never attach, so getRoot() is handed to the caller to place.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonMessageBubbleView;

import unnamed.FeedLayoutIds;

public abstract class PersonalFeedsActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonMessageBubbleView messageBubble;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected View.OnClickListener clickListener;

  protected PersonalFeedsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonMessageBubbleView messageBubble, FrameLayout leftContainer,
      FrameLayout rightContainer, ImageView backImage, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageBubble = messageBubble;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.backImage = backImage;
    this.toolbar = toolbar;
  }

  /**
   * The concrete binding implements this; null is accepted, and bound views pick up the value on
   * the next rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static PersonalFeedsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static PersonalFeedsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and attachToRoot false means the XML root's layout params are not
    // applied until a parent is chosen.
    return ViewDataBinding.<PersonalFeedsActivityBinding>inflateInternal(inflater, FeedLayoutIds.biz_personal_feeds_activity, null, false, component);
  }
}
