/*
 * Binding for the item_friend_on_mic_send_gift layout: a ConstraintLayout container with two
 * ImageViews and a ChatTextView. It declares no bindable properties, so it only exposes views.
 * Both inflate overloads create the view without a parent.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;

import unnamed.LayoutIds5;

public abstract class ItemFriendOnMicSendGiftBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ChatTextView text;

  protected ItemFriendOnMicSendGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView firstImage, ImageView secondImage,
      ChatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.text = text;
  }

  @NonNull
  public static ItemFriendOnMicSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendOnMicSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached row, so the root's layout_*
    // attributes give no layout parameters until the caller adds it to a parent.
    return ViewDataBinding.<ItemFriendOnMicSendGiftBinding>inflateInternal(inflater, LayoutIds5.item_friend_on_mic_send_gift, null, false, component);
  }
}
