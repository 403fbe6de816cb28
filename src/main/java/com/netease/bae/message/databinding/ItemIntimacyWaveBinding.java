/*
 * Wraps a layout built around a WaveView. Besides it the layout holds two AvatarImage views, name
 * and time texts, badge, status and icon images, a frame and a spacer. It has three bindable
 * inputs: a click listener, a MessageDetailViewModel2 and a Profile. Each input is read by a
 * getter that returns its protected field and written by an abstract setter that a subclass
 * implements. The constructor receives all ten views in a fixed order and only stores them.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.detail.MessageDetailViewModel2;
import com.netease.bae.message.impl.intimacy.WaveView;
import com.netease.bae.user.i.meta.Profile;

public abstract class ItemIntimacyWaveBinding extends ViewDataBinding {
  @NonNull
  public final WaveView waveView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AvatarImage secondAvatar;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected MessageDetailViewModel2 detailViewModel;

  @Bindable
  protected Profile profile;

  /**
   * Several parameters share a type: two are AvatarImage and several are ImageView or TextView. A
   * subclass that passes them in the wrong order would still compile but would wire the fields to
   * the wrong views, so the order given here is the contract.
   */
  protected ItemIntimacyWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WaveView waveView, FrameLayout frame, ImageView badgeImage, ImageView statusImage,
      TextView nameText, ImageView iconImage, TextView timeText, AvatarImage avatar, Space spacer,
      AvatarImage secondAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waveView = waveView;
    this.frame = frame;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.avatar = avatar;
    this.spacer = spacer;
    this.secondAvatar = secondAvatar;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public MessageDetailViewModel2 getDetailViewModel() {
    return detailViewModel;
  }

  public abstract void setDetailViewModel(@Nullable MessageDetailViewModel2 detailViewModel);

}
