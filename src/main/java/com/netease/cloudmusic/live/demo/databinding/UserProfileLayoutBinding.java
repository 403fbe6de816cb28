/*
 * Holds the user row's twelve views and five bindable variables: profile, note, coverUrl,
 * description and clickListener. The setters are abstract and left to the implementing subclass.
 * The getters return the protected fields, so reading one back yields what the subclass stored.
 * The views are final and assigned in parameter order by the constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

/**
 * A user row: avatar, name, level, family tag, medal and new-user badge, a note and a description,
 * a cover, and an end icon in its container.
 */
public abstract class UserProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView endIconView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * endIconView sits inside this LinearLayout, so hiding the container hides the icon with it.
   */
  @NonNull
  public final LinearLayout endIconContainer;

  @NonNull
  public final FamilyTagView familyTagView;

  @NonNull
  public final CommonSimpleDraweeView coverView;

  @NonNull
  public final CommonSimpleDraweeView medalView;

  @NonNull
  public final ImageView newUserBadge;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final UserLevelView levelView;

  @Bindable
  protected Profile profile;

  @Bindable
  protected String note;

  @Bindable
  protected String coverUrl;

  /**
   * It is a CharSequence, so styled text such as a SpannableString can be bound.
   */
  @Bindable
  protected CharSequence description;

  /**
   * The listener is held as a bindable variable and is not set on any view in this class. Which
   * view receives it depends on the implementing subclass, and null is accepted.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * coverView and medalView share a type, and noteView, nickNameView and descriptionView all share
   * TextView, so mixing up their order still compiles. Callers must follow the parameter order.
   */
  protected UserProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noteView, ImageView endIconView, AvatarImage avatar, ConstraintLayout rootLayout,
      LinearLayout endIconContainer, FamilyTagView familyTagView, CommonSimpleDraweeView coverView,
      CommonSimpleDraweeView medalView, ImageView newUserBadge, TextView nickNameView,
      TextView descriptionView, UserLevelView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteView = noteView;
    this.endIconView = endIconView;
    this.avatar = avatar;
    this.rootLayout = rootLayout;
    this.endIconContainer = endIconContainer;
    this.familyTagView = familyTagView;
    this.coverView = coverView;
    this.medalView = medalView;
    this.newUserBadge = newUserBadge;
    this.nickNameView = nickNameView;
    this.descriptionView = descriptionView;
    this.levelView = levelView;
  }

  public abstract void setProfile(@Nullable Profile profile);

  public abstract void setNote(@Nullable String note);

  public abstract void setCoverUrl(@Nullable String coverUrl);

  public abstract void setDescription(@Nullable CharSequence description);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  @Nullable
  public String getNote() {
    return note;
  }

  @Nullable
  public String getCoverUrl() {
    return coverUrl;
  }

  @Nullable
  public CharSequence getDescription() {
    return description;
  }

  /**
   * This only returns the stored listener; reading it never attaches the listener to a view.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
