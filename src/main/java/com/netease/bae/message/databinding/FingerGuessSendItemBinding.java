/*
 * Mirrors the receive-side binding for the send-side layout: a container and an avatar view, no
 * bindable variables, and two factories that both reach one inflateInternal call. Only the layout
 * id from LayoutIds2 differs.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class FingerGuessSendItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CommonSimpleDraweeView avatarView;

  protected FingerGuessSendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, CommonSimpleDraweeView avatarView) {
    // The two view fields are final, so they must be set here, after the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.avatarView = avatarView;
  }

  @NonNull
  public static FingerGuessSendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, then runs the same path as the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FingerGuessSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root comes back detached because the parent is null and attachToRoot is false.
    return (FingerGuessSendItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_finger_guess_send_item, null, false, bindingComponent);
  }
}
