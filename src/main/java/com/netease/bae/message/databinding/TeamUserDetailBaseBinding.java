/*
 * Holds the tag row's four views and the two values its layout binds: the team extra meta and the
 * member's Profile. The views are stored once at construction. Each value is set through its own
 * abstract setter, implemented by a concrete subclass, and read back by its getter. Each getter
 * returns null until its setter has stored something.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;

import biz.zalrefen.UserLevelView;

/**
 * The team member's tag row in the user detail dialog: noble level, user level and the member's
 * identity in the team, bound from the profile and the team extra meta.
 */
public abstract class TeamUserDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final NobleLevelView nobleLevelView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView identityView;

  @NonNull
  public final UserLevelView userLevelView;

  /**
   * The two values are independent, so either can be set first while the other is still null.
   */
  @Bindable
  protected TeamUserDetailExtraMeta extraMeta;

  @Bindable
  protected Profile profile;

  protected TeamUserDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NobleLevelView nobleLevelView, LinearLayout containerLayout, TextView identityView,
      UserLevelView userLevelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nobleLevelView = nobleLevelView;
    this.containerLayout = containerLayout;
    this.identityView = identityView;
    this.userLevelView = userLevelView;
  }

  @Nullable
  public TeamUserDetailExtraMeta getExtraMeta() {
    return extraMeta;
  }

  /**
   * Accepts null. Setting the extra meta leaves the stored profile unchanged.
   */
  public abstract void setExtraMeta(@Nullable TeamUserDetailExtraMeta extraMeta);

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  /**
   * Accepts null, which getProfile then returns as stored.
   */
  public abstract void setProfile(@Nullable Profile profile);
}
