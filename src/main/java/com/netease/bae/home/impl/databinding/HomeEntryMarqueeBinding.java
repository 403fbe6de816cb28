/*
 * Binds a home entry that adds a marquee text view, an action container with an arrow icon, a
 * divider and a spacer to the avatar scroll, avatar image and title. Its three bindable variables
 * (entry, animator set and click listener) each have an abstract setter the concrete subclass
 * implements and a getter that returns the stored field. No inflate or bind factory is declared
 * here, so instances come from code outside this class.
 */
package com.netease.bae.home.impl.databinding;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.widget.HomeEntry;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import customview.TextMarqueView;

public abstract class HomeEntryMarqueeBinding extends ViewDataBinding {
  @NonNull
  public final CycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final CommonSimpleDraweeView avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextMarqueView marqueeView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HomeEntry homeEntry;

  /**
   * Unlike the other entry bindings that store an animator, this one exposes it through
   * setAnimator and getAnimator.
   */
  @Bindable
  protected AnimatorSet animator;

  @Bindable
  protected View.OnClickListener clickListener;

  protected HomeEntryMarqueeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CycleAvatarsScrollView avatarsScroll, CommonSimpleDraweeView avatarImage, View dividerView,
      Space spacer, ImageView arrowIcon, LinearLayout actionContainer, TextMarqueView marqueeView,
      ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsScroll = avatarsScroll;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.spacer = spacer;
    this.arrowIcon = arrowIcon;
    this.actionContainer = actionContainer;
    this.marqueeView = marqueeView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setHomeEntry(@Nullable HomeEntry homeEntry);

  @Nullable
  public HomeEntry getHomeEntry() {
    return homeEntry;
  }

  /**
   * getAnimator returns whatever was stored, which may be null, so callers must check it before
   * starting or cancelling the set.
   */
  public abstract void setAnimator(@Nullable AnimatorSet animator);

  @Nullable
  public AnimatorSet getAnimator() {
    return animator;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

}
