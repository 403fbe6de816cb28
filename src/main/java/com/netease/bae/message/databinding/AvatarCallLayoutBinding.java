package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

/**
 * Layout binding for the voice-match call component (layout_component_voice_match): the other
 * user's avatar, loaded from avatarUrl, with a call icon beside it.
 */
public abstract class AvatarCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected String avatarUrl;

  protected AvatarCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
  }

  @Nullable
  public String getAvatarUrl() {
    return avatarUrl;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);
}
