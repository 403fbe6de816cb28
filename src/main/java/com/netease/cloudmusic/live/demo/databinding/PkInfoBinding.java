package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta;
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta;
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Two-sided PK panel. The left and right columns each have a name, avatar, avatar frame and icon,
 * with centre icons and a countdown icon between them. Four bound variables drive it.
 */
public abstract class PkInfoBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatImageView leftLogo;

  @NonNull
  public final AppCompatTextView leftName;

  @NonNull
  public final CommonSimpleDraweeView leftAvatar;

  @NonNull
  public final CommonSimpleDraweeView leftAvatarFrame;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView leftScore;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final CommonSimpleDraweeView rightAvatar;

  @NonNull
  public final CommonSimpleDraweeView rightAvatarFrame;

  @NonNull
  public final AppCompatTextView rightName;

  @NonNull
  public final CommonSimpleDraweeView rightBadge;

  @NonNull
  public final CommonSimpleDraweeView rightAvatarExtra;

  @NonNull
  public final AppCompatImageView centerIconLeft;

  @NonNull
  public final AppCompatImageView centerIconRight;

  /**
   * This is a view field of this class and is distinct from the getRoot() accessor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView countdownIcon;

  @Bindable
  protected PkInfoMeta pkInfo;

  @Bindable
  protected PkInfoUiMeta pkUiInfo;

  @Bindable
  protected StateMeta state;

  /**
   * This is a primitive, so it reads false until setLoading is called. The other three variables
   * are objects and read null until set.
   */
  @Bindable
  protected boolean loading;

  /**
   * Each assignment must follow the parameter order. Swapping two views of the same type, such as
   * leftAvatar and leftAvatarFrame, still compiles but binds the wrong view.
   */
  protected PkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, AppCompatImageView leftLogo, AppCompatTextView leftName,
      CommonSimpleDraweeView leftAvatar, CommonSimpleDraweeView leftAvatarFrame,
      AppCompatImageView leftIcon, AppCompatTextView leftScore, AppCompatImageView rightIcon,
      CommonSimpleDraweeView rightAvatar, CommonSimpleDraweeView rightAvatarFrame,
      AppCompatTextView rightName, CommonSimpleDraweeView rightBadge,
      CommonSimpleDraweeView rightAvatarExtra, AppCompatImageView centerIconLeft,
      AppCompatImageView centerIconRight, ConstraintLayout root, AppCompatImageView countdownIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.leftAvatar = leftAvatar;
    this.leftAvatarFrame = leftAvatarFrame;
    this.leftIcon = leftIcon;
    this.leftScore = leftScore;
    this.rightIcon = rightIcon;
    this.rightAvatar = rightAvatar;
    this.rightAvatarFrame = rightAvatarFrame;
    this.rightName = rightName;
    this.rightBadge = rightBadge;
    this.rightAvatarExtra = rightAvatarExtra;
    this.centerIconLeft = centerIconLeft;
    this.centerIconRight = centerIconRight;
    this.root = root;
    this.countdownIcon = countdownIcon;
  }

  public abstract void setPkInfo(@Nullable PkInfoMeta pkInfo);

  public abstract void setPkUiInfo(@Nullable PkInfoUiMeta pkUiInfo);

  public abstract void setState(@Nullable StateMeta state);

  public abstract void setLoading(boolean loading);
}
