/*
 * Binds the user detail dialog. It holds twenty fixed references and three bindable values: a
 * RoomDetailViewModel, a Profile and a UserInfoVm. Nineteen of the references are views; header is
 * typed as another binding, UserHeaderBinding. Callers create the dialog view through the static
 * inflate methods from the dialog_user_detail layout. They then supply the values through the
 * three abstract setters, which the generated subclass implements. No getters are declared for
 * these values.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.alphavideo.AlphaVideoTextureView;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.info.UserInfoVm;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class UserDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final FamilyTagView familyTag;

  /**
   * Unlike the other fields, header's type is UserHeaderBinding rather than a view. Code reaches
   * views inside it through that object's own fields.
   */
  @NonNull
  public final UserHeaderBinding header;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final CommonSimpleDraweeView background;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final NobleLevelView nobleLevel;

  @NonNull
  public final AlphaVideoTextureView videoView;

  @NonNull
  public final CommonSimpleDraweeView frame;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final CommonSimpleDraweeView decoration;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final UserLevelView userLevel;

  /**
   * The three bindable fields are protected and have no getters in this class. They are read only
   * by subclasses and layout expressions.
   */
  @Bindable
  protected RoomDetailViewModel roomDetail;

  @Bindable
  protected Profile profile;

  @Bindable
  protected UserInfoVm roomInfo;

  /**
   * There are twenty view arguments, and several share a type: many TextView,
   * CommonSimpleDraweeView and ImageView parameters sit next to each other. Each must land on the
   * field of the same name. A swap between two arguments of one type would compile without error
   * but bind the wrong view. The super call runs first, as Java requires.
   */
  protected UserDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, AvatarImage avatar, View dividerView, TextView ageText, TextView idText,
      FamilyTagView familyTag, UserHeaderBinding header, ImageView genderIcon,
      CommonSimpleDraweeView background, ImageView badgeIcon, TextView fansText,
      NobleLevelView nobleLevel, AlphaVideoTextureView videoView, CommonSimpleDraweeView frame,
      CommonRecyclerView recyclerView, TextView descText, LinearLayout tagLayout,
      CommonSimpleDraweeView decoration, ConstraintLayout container, UserLevelView userLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatar = avatar;
    this.dividerView = dividerView;
    this.ageText = ageText;
    this.idText = idText;
    this.familyTag = familyTag;
    this.header = header;
    this.genderIcon = genderIcon;
    this.background = background;
    this.badgeIcon = badgeIcon;
    this.fansText = fansText;
    this.nobleLevel = nobleLevel;
    this.videoView = videoView;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.descText = descText;
    this.tagLayout = tagLayout;
    this.decoration = decoration;
    this.container = container;
    this.userLevel = userLevel;
  }

  public abstract void setRoomDetail(@Nullable RoomDetailViewModel roomDetail);

  public abstract void setProfile(@Nullable Profile profile);

  public abstract void setRoomInfo(@Nullable UserInfoVm roomInfo);

  /**
   * Short form for most callers. It passes DataBindingUtil's default component to the
   * four-argument overload, so both forms share one inflation path.
   */
  @NonNull
  public static UserDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the dialog_user_detail layout with the given inflater and returns it
    // as this type. attachToRoot decides whether the new view is added to root or root only
    // supplies layout params.
    return ViewDataBinding.<UserDetailDialogBinding>inflateInternal(inflater, LayoutIds5.dialog_user_detail, root, attachToRoot, component);
  }
}
