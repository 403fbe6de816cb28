/*
 * Exposes the views of a home entry made of a cycling avatar scroll, an avatar image, a divider, a
 * spacer, a content layout and a title. It keeps three bindable variables: the entry, an animator
 * set and a click listener. The entry and the listener are set through abstract setters that the
 * concrete subclass implements, while the getters only return the stored fields.
 */
package com.netease.bae.home.impl.databinding;

import android.animation.AnimatorSet;
import android.view.View;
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

public abstract class CycleAvatarsHomeEntryBinding extends ViewDataBinding {
  @NonNull
  public final CycleAvatarsScrollView avatarsScroll;

  @NonNull
  public final CommonSimpleDraweeView avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected HomeEntry homeEntry;

  /**
   * The animator is kept alongside the other two variables, but this class declares no setter or
   * getter for it, so only subclass or package code reaches it.
   */
  @Bindable
  protected AnimatorSet animator;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it. The view arguments are kept in final fields and never reassigned.
   */
  protected CycleAvatarsHomeEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CycleAvatarsScrollView avatarsScroll,
      CommonSimpleDraweeView avatarImage, View dividerView, Space spacer,
      ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsScroll = avatarsScroll;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setHomeEntry(@Nullable HomeEntry homeEntry);

  @Nullable
  public HomeEntry getHomeEntry() {
    return homeEntry;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

}
