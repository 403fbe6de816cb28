/*
 * Holds the views of one team row in the session list and the two values its layout binds: a
 * TeamSessionViewMeta and a click listener. The eight views are stored once. The view meta and
 * listener are set through abstract setters implemented by a concrete subclass. This class offers
 * no getters, so rebinding a reused row means calling the setters again with the new row's values.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.team.session.TeamSessionViewMeta;

/**
 * One team row of the session list: avatar, name with the owner tag, last message, unread count,
 * time and the at-me badge.
 */
public abstract class TeamSessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView atMe;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout nicknameContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AvatarImage avatarView;

  /**
   * The fields carry an m prefix while the setters drop it, as in setViewMeta and
   * setClickListener.
   */
  @Bindable
  protected TeamSessionViewMeta mViewMeta;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected TeamSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView atMe, TextView nameText, ConstraintLayout nicknameContainer, TextView timeText,
      TextView unreadText, TextView roleText, TextView contentText, AvatarImage avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atMe = atMe;
    this.nameText = nameText;
    this.nicknameContainer = nicknameContainer;
    this.timeText = timeText;
    this.unreadText = unreadText;
    this.roleText = roleText;
    this.contentText = contentText;
    this.avatarView = avatarView;
  }

  public abstract void setViewMeta(@Nullable TeamSessionViewMeta viewMeta);

  /**
   * Accepts null. The listener is independent of the view meta and can be set in either order.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
