/*
 * Binds a profile card: an avatar, a family tag, a frame, a name text and a user level view, with
 * one bindable Profile. setProfile is abstract and supplied by the generated subclass; getProfile
 * returns the stored field.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ProfileCardBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar;

  @NonNull
  public final FamilyTagView familyTag;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final UserLevelView userLevel;

  /**
   * Returned by getProfile; this is null before any profile is set.
   */
  @Bindable
  protected Profile profile;

  /**
   * The base class receives the root and observed field count first. The five view arguments are
   * then stored in final fields in declaration order.
   */
  protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar, FamilyTagView familyTag, FrameLayout frame, TextView nameText,
      UserLevelView userLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.familyTag = familyTag;
    this.frame = frame;
    this.nameText = nameText;
    this.userLevel = userLevel;
  }

  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    return profile;
  }
}
