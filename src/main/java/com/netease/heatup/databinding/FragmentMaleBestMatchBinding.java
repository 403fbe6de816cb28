/*
 * Gathers the twelve views of the best-match card and two bindable values, the meta and an image
 * URL. The views are handed in once through the constructor and stay final. The two values are set
 * through abstract setters that a data-binding subclass implements, and they are read back through
 * plain getters over the protected fields.
 */
package com.netease.heatup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.main.bestmatch.BestMatchMeta;

/**
 * Abstract binding for R.layout.fragment_male_best_match, the best-match card for new male users.
 * Its bindable values are the matched user and the background image URL.
 */
public abstract class FragmentMaleBestMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aroundAvatar;

  @NonNull
  public final AvatarImage avatarView;

  @NonNull
  public final BaeNormalBtn chatNow;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FlexboxLayout infoTags;

  @NonNull
  public final TextView match;

  @NonNull
  public final TextView leftTag;

  @NonNull
  public final ConstraintLayout matchContainer;

  @NonNull
  public final TextView rightTag;

  @NonNull
  public final Guideline statusBarGuide;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @Bindable
  protected BestMatchMeta meta;

  @Bindable
  protected String imageUrl;

  /**
   * The view arguments arrive in the same order as the assignments below. A new view in the layout
   * therefore needs a new parameter here and a matching assignment. _localFieldCount goes to
   * ViewDataBinding as given.
   */
  protected FragmentMaleBestMatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aroundAvatar, AvatarImage avatarView, BaeNormalBtn chatNow,
      ImageView closeIcon, FlexboxLayout infoTags, TextView match, TextView leftTag,
      ConstraintLayout matchContainer, TextView rightTag, Guideline statusBarGuide,
      TextView titleView, ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroundAvatar = aroundAvatar;
    this.avatarView = avatarView;
    this.chatNow = chatNow;
    this.closeIcon = closeIcon;
    this.infoTags = infoTags;
    this.match = match;
    this.leftTag = leftTag;
    this.matchContainer = matchContainer;
    this.rightTag = rightTag;
    this.statusBarGuide = statusBarGuide;
    this.titleView = titleView;
    this.titleContainer = titleContainer;
  }

  /**
   * Left to a subclass; a null meta is a permitted argument.
   */
  public abstract void setMeta(@Nullable BestMatchMeta meta);

  @Nullable
  public BestMatchMeta getMeta() {
    // Returns the reference held in the field, not a copy.
    return meta;
  }

  /**
   * Takes a plain string; nothing here checks that it is a well-formed URL, and null is accepted.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    // Returns the field as it stands, null until a value is stored.
    return imageUrl;
  }
}
