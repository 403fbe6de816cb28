/*
 * Binds a match-success row to a MatchSuccessMessage. The row has an avatar, title, subtitle and
 * time text, a background image, an icon, a marquee text view and a top-bar frame. Only
 * setMatchMessage is declared, with no getters or factory, so the message enters through that
 * setter and instances are created elsewhere. A clickListener field is also held, but no setter is
 * declared for it here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.MatchSuccessMessage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import customview.TextMarqueView;

public abstract class MatchSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextMarqueView marqueeText;

  @NonNull
  public final TopBarFloatingFrameLayout topBar;

  @Bindable
  protected MatchSuccessMessage matchMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Ten views arrive in a fixed order. titleText, subtitleText and timeText are all TextViews, so
   * a reordered call would compile and bind the wrong text.
   */
  protected MatchSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, View divider, TextView titleText, TextView subtitleText,
      TextView timeText, ConstraintLayout contentLayout, CommonSimpleDraweeView backgroundImage,
      ImageView iconImage, TextMarqueView marqueeText, TopBarFloatingFrameLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.marqueeText = marqueeText;
    this.topBar = topBar;
  }

  /**
   * Null is accepted; how the views respond to it is left to the subclass.
   */
  public abstract void setMatchMessage(@Nullable MatchSuccessMessage matchMessage);
}
