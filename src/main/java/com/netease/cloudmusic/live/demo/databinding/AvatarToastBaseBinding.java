/*
 * Keeps final references to the avatar, the frame holding the toast, and its text, stored once in
 * the constructor after ViewDataBinding is set up. With no bindable variables, the caller fills
 * the text and the avatar through these fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

/**
 * The dynamic gift toast: the sender's avatar beside the toast text.
 */
public abstract class AvatarToastBaseBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView toastText;

  protected AvatarToastBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, FrameLayout container, TextView toastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.container = container;
    this.toastText = toastText;
  }
}
