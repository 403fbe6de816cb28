/*
 * Holds one row for an unreplied session: an avatar, name, message, count and time text views, a
 * Space and the item layout. A session object and separate title and subtitle strings are bound
 * through three abstract setters with no getters. The title and subtitle can therefore be set
 * apart from the session.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.unreply.UnReplySession;

public abstract class UnReplySessionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AvatarImage avatarImage;

  @Bindable
  protected UnReplySession session;

  @Bindable
  protected String sessionTitle;

  @Bindable
  protected String sessionSubtitle;

  /**
   * Four TextView parameters (time, name, message, count) are interleaved with other types. Keep
   * their positions, because a swap compiles but shows text in the wrong view.
   */
  protected UnReplySessionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, ConstraintLayout itemLayout, Space spacer, TextView nameText,
      TextView messageText, TextView countText, AvatarImage avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.itemLayout = itemLayout;
    this.spacer = spacer;
    this.nameText = nameText;
    this.messageText = messageText;
    this.countText = countText;
    this.avatarImage = avatarImage;
  }

  public abstract void setSessionTitle(@Nullable String sessionTitle);

  public abstract void setSession(@Nullable UnReplySession session);

  public abstract void setSessionSubtitle(@Nullable String sessionSubtitle);
}
