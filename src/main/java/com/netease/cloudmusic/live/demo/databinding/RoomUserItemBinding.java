/*
 * Holds the chat row's ten views and five bindable variables: profile, roomNewUser, tagText,
 * contentText and backgroundImageUrl. Every setter is abstract and implemented by a subclass.
 * Every getter returns the protected field that the subclass writes. The views are final and
 * assigned once, in parameter order, by the constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

/**
 * A user's text message in the room chat: the sender's avatar, name, level, family tag, medal and
 * new-user icon, a tag, the message content and its send-failure icon.
 */
public abstract class RoomUserItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final FamilyTagView familyTag;

  @NonNull
  public final CommonSimpleDraweeView medal;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView newUserIcon;

  @NonNull
  public final TextView nickName;

  /**
   * This is an AppCompatImageView rather than the plain ImageView used for newUserIcon, so
   * AppCompat's image tint support applies to it.
   */
  @NonNull
  public final AppCompatImageView sendFailIcon;

  @NonNull
  public final ChatTextView content;

  @NonNull
  public final UserLevelView userLevel;

  @Bindable
  protected Profile profile;

  /**
   * This is a boxed Boolean, so a getRoomNewUser result can be null. Unboxing it straight into a
   * boolean would then throw a NullPointerException.
   */
  @Bindable
  protected Boolean roomNewUser;

  @Bindable
  protected String tagText;

  /**
   * It is a CharSequence rather than a String, so styled text such as a SpannableString can be
   * passed in.
   */
  @Bindable
  protected CharSequence contentText;

  @Bindable
  protected String backgroundImageUrl;

  /**
   * tagView and nickName are both TextView, so swapping them still compiles. Callers must keep the
   * parameter order.
   */
  protected RoomUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagView, AvatarImage avatar, FamilyTagView familyTag, CommonSimpleDraweeView medal,
      ConstraintLayout contentLayout, ImageView newUserIcon, TextView nickName,
      AppCompatImageView sendFailIcon, ChatTextView content, UserLevelView userLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
    this.avatar = avatar;
    this.familyTag = familyTag;
    this.medal = medal;
    this.contentLayout = contentLayout;
    this.newUserIcon = newUserIcon;
    this.nickName = nickName;
    this.sendFailIcon = sendFailIcon;
    this.content = content;
    this.userLevel = userLevel;
  }

  public abstract void setProfile(@Nullable Profile profile);

  public abstract void setRoomNewUser(@Nullable Boolean roomNewUser);

  public abstract void setTagText(@Nullable String tagText);

  public abstract void setContentText(@Nullable CharSequence contentText);

  public abstract void setBackgroundImageUrl(@Nullable String backgroundImageUrl);

  /**
   * Each getter only reads its protected field; reading never triggers a rebind.
   */
  @Nullable
  public Profile getProfile() {
    return profile;
  }

  @Nullable
  public Boolean getRoomNewUser() {
    return roomNewUser;
  }

  @Nullable
  public String getTagText() {
    return tagText;
  }

  @Nullable
  public CharSequence getContentText() {
    return contentText;
  }

  @Nullable
  public String getBackgroundImageUrl() {
    return backgroundImageUrl;
  }
}
