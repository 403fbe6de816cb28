/*
 * Binds a dialog layout that combines an action row, a container, a cycling avatar strip, left and
 * right avatar images, a close icon, an avatar, an image and three text views for title, subtitle
 * and confirmation. Its only variable is a click listener, set through the abstract
 * setClickHandler and read back through getClickHandler, which returns null until a listener is
 * stored. The three-argument inflate uses the default binding component and delegates to the
 * deprecated four-argument overload, which inflates the layout with the given parent and attach
 * flag.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import customview.PrivacyCycleAvatarsScrollView;

import unnamed.LayoutIds;

public abstract class LayoutMatchPrivacyRoomAlterDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PrivacyCycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final CommonSimpleDraweeView avatarLeft;

  @NonNull
  public final CommonSimpleDraweeView avatarRight;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Parameters follow the field order. Each view is stored after the base constructor registers
   * the root and observed field count, and none may be null given the NonNull fields. Several
   * parameters share a type (the two drawee views, the three text views), so passing them in the
   * wrong order would compile but bind the wrong views.
   */
  protected LayoutMatchPrivacyRoomAlterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat actionRow, ConstraintLayout container,
      PrivacyCycleAvatarsScrollView avatarsScroll, CommonSimpleDraweeView avatarLeft,
      CommonSimpleDraweeView avatarRight, AppCompatImageView closeIcon, AvatarImage avatar,
      ImageView image, TextView titleText, TextView subtitleText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRow = actionRow;
    this.container = container;
    this.avatarsScroll = avatarsScroll;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.closeIcon = closeIcon;
    this.avatar = avatar;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static LayoutMatchPrivacyRoomAlterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, which is null unless one has been configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMatchPrivacyRoomAlterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the dialog root that parent's layout
    // parameters without adding it as a child.
    return ViewDataBinding.<LayoutMatchPrivacyRoomAlterDialogBinding>inflateInternal(inflater, LayoutIds.layout_match_privacy_room_alter_dialog, root, attachToRoot, component);
  }
}
