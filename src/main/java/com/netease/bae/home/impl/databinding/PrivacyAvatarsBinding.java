/*
 * Holds the views of an avatar block: an avatar, a photo, a cycling avatar strip and a count text.
 * It has no binding variables or factory methods. All four references are set by the constructor
 * and remain fixed for the life of the binding.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import customview.PrivacyCycleAvatarsScrollView;

public abstract class PrivacyAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final CommonSimpleDraweeView photo;

  @NonNull
  public final PrivacyCycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final TextView countText;

  protected PrivacyAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImage avatar,
      CommonSimpleDraweeView photo, PrivacyCycleAvatarsScrollView avatarsScroll,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.photo = photo;
    this.avatarsScroll = avatarsScroll;
    this.countText = countText;
  }
}
