/*
 * Gives the thirteen views of a call list row as final fields, plus two bound variables: the row's
 * CallListItem and a click listener. Outside code sets the variables through the abstract setters.
 * No getters are declared, so the variables are read only inside the binding classes. There is no
 * inflate method here, so the binding is created elsewhere from the row layout.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session.meta.CallListItem;

/**
 * One row of the call list: the caller's avatar and name, the call's status, description and time,
 * and the call-back icon.
 */
public abstract class CallingItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout endContainer;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final View verticalLine;

  /**
   * This field is protected so that the concrete binding can assign it. Its setter is annotated to
   * accept null.
   */
  @Bindable
  protected CallListItem callListItem;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Views are stored in argument order. Four ConstraintLayouts share a type, as do the two
   * AppCompatTextViews and the three TextViews. A different order would still compile but would
   * bind the wrong containers and texts.
   */
  protected CallingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ConstraintLayout avatarContainer, AppCompatTextView statusText,
      AppCompatTextView descriptionText, TextView timeText, ConstraintLayout endContainer,
      ImageView actionIcon, LinearLayout actionContainer, ConstraintLayout infoContainer,
      TextView inviteText, ConstraintLayout rootLayout, TextView nicknameText, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.endContainer = endContainer;
    this.actionIcon = actionIcon;
    this.actionContainer = actionContainer;
    this.infoContainer = infoContainer;
    this.inviteText = inviteText;
    this.rootLayout = rootLayout;
    this.nicknameText = nicknameText;
    this.verticalLine = verticalLine;
  }

  /**
   * The parameter is nullable, so a row can be bound with no item.
   */
  public abstract void setCallListItem(@Nullable CallListItem callListItem);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
