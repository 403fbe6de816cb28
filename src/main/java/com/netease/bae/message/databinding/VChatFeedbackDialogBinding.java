/*
 * Binds a video chat feedback dialog to one click listener and inflates it from
 * LayoutIds2.vchat_feedback_dialog; the dialog has left, center and right icons plus title,
 * subtitle and confirm text. The one-argument inflate forwards with the default binding component.
 * The two-argument one calls inflateInternal with no parent and attachToRoot false. The view
 * returned by getRoot is therefore detached, and the caller must place it, for example with a
 * dialog's setContentView.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class VChatFeedbackDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView confirmView;

  @Bindable
  protected View.OnClickListener clickListener;

  protected VChatFeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, TextView titleView, ImageView iconCenter, ImageView iconRight,
      TextView subtitleView, TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.titleView = titleView;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.subtitleView = subtitleView;
    this.confirmView = confirmView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static VChatFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil's default component is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VChatFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VChatFeedbackDialogBinding>inflateInternal(inflater, LayoutIds2.vchat_feedback_dialog, null, false, component);
  }
}
