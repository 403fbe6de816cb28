/*
 * Binding for the item_live_room_tvwall layout in LayoutIds5: an icon, a divider view, an avatar
 * and cover image, and a ChatTextView for the message. It has no bindable properties. The
 * three-argument inflate supplies the default component and delegates to inflateInternal.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class TvWallItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final CommonSimpleDraweeView cover;

  @NonNull
  public final ChatTextView messageText;

  protected TvWallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, View divider, CommonSimpleDraweeView avatar,
      CommonSimpleDraweeView cover, ChatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.avatar = avatar;
    this.cover = cover;
    this.messageText = messageText;
  }

  @NonNull
  public static TvWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent registered with DataBindingUtil.setDefaultComponent, or null
    // if none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout inflated is item_live_room_tvwall. With attachToRoot false, root only provides
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<TvWallItemBinding>inflateInternal(inflater, LayoutIds5.item_live_room_tvwall, root, attachToRoot, component);
  }
}
