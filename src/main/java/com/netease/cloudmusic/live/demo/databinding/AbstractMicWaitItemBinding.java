/*
 * Holds final, non-null references to the queue row's views and two bindable variables, item and
 * clickHandler. Writing those variables is left to abstract setters that a subclass implements.
 * The constructor hands the binding component, root and local field count to ViewDataBinding, then
 * stores each view it is given. Only item can be read back, through getItem, which returns the
 * field as it stands and is null until something sets it.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

/**
 * One row of the mic wait queue (layout_party_apply): the queued user's sort number, avatar, name,
 * age, level, family tag and medal, with accept and reject buttons for managers and a cancel
 * action for the user's own row. The item and the click handler are its variables.
 */
public abstract class AbstractMicWaitItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final AvatarImage avatar;

  /**
   * A ConstraintLayout Barrier draws nothing; views can be constrained to the outer edge of the
   * views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView selfActionText;

  @NonNull
  public final FamilyTagView familyTagView;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final CommonSimpleDraweeView medalImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView realManIcon;

  @NonNull
  public final ImageView rejectButton;

  @NonNull
  public final TextView sortText;

  /**
   * Starts null and is returned as is by getItem.
   */
  @Bindable
  protected MicWaitInQueue item;

  /**
   * Unlike item, this has no getter here; it can only be written through setClickHandler.
   */
  @Bindable
  protected View.OnClickListener clickHandler;

  protected AbstractMicWaitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acceptButton, TextView ageText, AvatarImage avatar, Barrier barrier,
      TextView selfActionText, FamilyTagView familyTagView, UserLevelView levelView,
      CommonSimpleDraweeView medalImage, TextView nickNameText, ImageView realManIcon,
      ImageView rejectButton, TextView sortText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.ageText = ageText;
    this.avatar = avatar;
    this.barrier = barrier;
    this.selfActionText = selfActionText;
    this.familyTagView = familyTagView;
    this.levelView = levelView;
    this.medalImage = medalImage;
    this.nickNameText = nickNameText;
    this.realManIcon = realManIcon;
    this.rejectButton = rejectButton;
    this.sortText = sortText;
  }

  /**
   * A subclass implements this, and the annotation allows null.
   */
  public abstract void setItem(@Nullable MicWaitInQueue item);

  @Nullable
  public MicWaitInQueue getItem() {
    return item;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
