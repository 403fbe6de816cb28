/*
 * Holds the views of a team message row: a background, a name, an avatar, a progress bar, status
 * and badge icons, count and time texts, and two frame containers. It also declares five bindable
 * variables. Three of them, nickname, teamMessage and clickListener, have a getter that returns
 * the field and an abstract setter for a concrete subclass to implement. No inflate helper is
 * declared here, so instances come from a subclass.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

import team.meta.TeamMessage;

public abstract class TeamMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final FrameLayout footerContainer;

  @Bindable
  protected String nickname;

  @Bindable
  protected String label;

  @Bindable
  protected TeamMessage teamMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected Boolean flag;

  /**
   * Ten views arrive in a fixed order. They include two AppCompatTextViews, two ImageViews and two
   * FrameLayouts, so a misordered call compiles but binds the wrong view.
   */
  protected TeamMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, AppCompatTextView nameView, AvatarImage avatarImage, ProgressBar progressBar,
      ImageView statusIcon, FrameLayout frameContainer, TextView countView, ImageView badgeIcon,
      AppCompatTextView timeView, FrameLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.nameView = nameView;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.frameContainer = frameContainer;
    this.countView = countView;
    this.badgeIcon = badgeIcon;
    this.timeView = timeView;
    this.footerContainer = footerContainer;
  }

  @Nullable
  public String getNickname() {
    return nickname;
  }

  /**
   * Callers pass the value by position, so the parameter's capitalised name has no effect on them.
   */
  public abstract void setNickname(@Nullable String Nickname);

  /**
   * Returns the stored TeamMessage, which is null until a subclass assigns it.
   */
  @Nullable
  public TeamMessage getTeamMessage() {
    return teamMessage;
  }

  public abstract void setTeamMessage(@Nullable TeamMessage teamMessage);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
