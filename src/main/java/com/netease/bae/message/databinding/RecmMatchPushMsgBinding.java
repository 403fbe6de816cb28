/*
 * Holds the views of the recommended-match top bar and nothing else. No variable is bindable and
 * there are no setters, so the avatar, nickname, content text and icon must be filled directly
 * through these final fields.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The top bar that recommends a match: background, avatar, nickname, push text and icon.
 */
public abstract class RecmMatchPushMsgBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View bg;

  /**
   * container is typed as TopBarFloatingFrameLayout, so whatever top-bar behaviour that class has
   * comes from the view itself, not from this binding.
   */
  @NonNull
  public final TopBarFloatingFrameLayout container;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final CommonSimpleDraweeView icon;

  @NonNull
  public final AppCompatTextView nickname;

  protected RecmMatchPushMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, View bg, TopBarFloatingFrameLayout container, AppCompatTextView content,
      CommonSimpleDraweeView icon, AppCompatTextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bg = bg;
    this.container = container;
    this.content = content;
    this.icon = icon;
    this.nickname = nickname;
  }
}
