/*
 * Binds a row with an avatar, an icon and two text lines to a ReceivedPushViewMeta. The
 * constructor stores the four views it is given from the inflated root. getInfo reads the last
 * stored meta, and setInfo, which a subclass implements, is the way to change it.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

import unnamed.ReceivedPushViewMeta;

public abstract class ItemAvatarInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Null by default, so getInfo returns null until a setInfo implementation stores a value.
   */
  @Bindable
  protected ReceivedPushViewMeta info;

  protected ItemAvatarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ImageView icon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Nullable
  public ReceivedPushViewMeta getInfo() {
    return info;
  }

  public abstract void setInfo(@Nullable ReceivedPushViewMeta info);

}
