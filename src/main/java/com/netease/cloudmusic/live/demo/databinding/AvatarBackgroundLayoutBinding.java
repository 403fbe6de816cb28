/*
 * Keeps final references to the avatar image and its container, stored once in the constructor
 * after ViewDataBinding's setup. It declares no bindable variables, so callers set the avatar on
 * the view directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The family room's locked bottom bar: an avatar in its container.
 */
public abstract class AvatarBackgroundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final ConstraintLayout container;

  protected AvatarBackgroundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
  }
}
