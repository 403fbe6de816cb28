/*
 * Wraps a match entrance dialog layout of ten views, among them avatar, background, title, badge,
 * status, time and count text, bound to a Request and a click listener. Unlike the feedback
 * dialog's factories, this inflate pair takes no parent. inflateInternal therefore always gets a
 * null root and attachToRoot false, and the caller must put the returned root view into a window
 * or container itself.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

import meta.Request;

import unnamed.LayoutIds2;

public abstract class MatchEntranceDialogBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView countText;

  @Bindable
  protected Request request;

  @Bindable
  protected View.OnClickListener clickListener;

  protected MatchEntranceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, View background, View divider, TextView titleView, ImageView badge,
      TextView statusText, TextView timeText, Space spacer, ImageView arrow, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.background = background;
    this.divider = divider;
    this.titleView = titleView;
    this.badge = badge;
    this.statusText = statusText;
    this.timeText = timeText;
    this.spacer = spacer;
    this.arrow = arrow;
    this.countText = countText;
  }

  public abstract void setRequest(@Nullable Request request);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static MatchEntranceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchEntranceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater creates no LayoutParams for the layout's root, so whoever
    // shows this view decides its size.
    return ViewDataBinding.<MatchEntranceDialogBinding>inflateInternal(inflater, LayoutIds2.dialog_match_entrance, null, false, component);
  }
}
