/*
 * Binds a user avatar item: an avatar, a badge, a container and a background view. It also holds
 * three bindable values: a LiveRoomViewModel, a click listener and a scale. Setters are abstract
 * and implemented by the generated subclass. Getters exist for the listener and scale, but not for
 * the view model.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LiveRoomViewModel;

public abstract class UserAvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonSimpleDraweeView background;

  @Bindable
  protected LiveRoomViewModel user;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The boxed Float allows null, which a primitive float would not. getScale therefore returns
   * null until a scale has been stored.
   */
  @Bindable
  protected Float scale;

  /**
   * The four view references are final and assigned in declaration order after the base class is
   * set up.
   */
  protected UserAvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ImageView badge, ConstraintLayout container,
      CommonSimpleDraweeView background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.background = background;
  }

  public abstract void setUser(@Nullable LiveRoomViewModel user);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setScale(@Nullable Float scale);

  @Nullable
  public Float getScale() {
    return scale;
  }
}
