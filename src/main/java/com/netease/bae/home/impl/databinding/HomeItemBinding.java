/*
 * Binds a home list item row with an avatar and its frame, and images for the cover, level, medal,
 * gift, room and badge. The row also shows name, age, status, tag and description texts, gender
 * and noble views, a chat-up icon, and ConstraintLayout helpers. Seven bindable fields hold the
 * click listener, a rank, four Boolean flags and the item. Rank and the four flags have abstract
 * setters for the concrete subclass and plain getters. Instances come from bind on a view that
 * already exists rather than from inflating a new one, and the result is cast down from
 * ViewDataBinding.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.home.impl.meta.HomeItem;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes4;

import widget.ChatupIcon;

public abstract class HomeItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ChatupIcon chatupIcon;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CommonSimpleDraweeView levelIcon;

  @NonNull
  public final CommonSimpleDraweeView frameImage;

  @NonNull
  public final CommonSimpleDraweeView bubbleImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final NobleLevelView nobleView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final CommonSimpleDraweeView medalImage;

  @NonNull
  public final TextView tagText;

  /**
   * A Barrier sits at the edge of the views it references, so its position shifts when any of them
   * changes size or visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final CommonSimpleDraweeView avatarFrame;

  @NonNull
  public final CommonSimpleDraweeView giftImage;

  @NonNull
  public final CommonSimpleDraweeView roomImage;

  @NonNull
  public final CommonSimpleDraweeView badgeImage;

  /**
   * clickListener and homeItem have no setter or getter in this class, so only subclass or package
   * code reaches them.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * A nullable Integer, so getRank returns null when no rank was set, and unboxing it to int
   * without a check throws NullPointerException.
   */
  @Bindable
  protected Integer rank;

  /**
   * Each of the four flags is a nullable Boolean with three states, so handle null separately
   * before using one in a condition.
   */
  @Bindable
  protected Boolean onlineFlag;

  @Bindable
  protected Boolean maleFlag;

  @Bindable
  protected Boolean vipFlag;

  @Bindable
  protected Boolean liveFlag;

  @Bindable
  protected HomeItem homeItem;

  protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatarImage, View dividerView, ChatupIcon chatupIcon, SimpleDraweeView coverImage,
      Guideline guideline, ConstraintLayout rootLayout, AppCompatImageView badgeIcon,
      ImageView arrowIcon, CommonSimpleDraweeView levelIcon, CommonSimpleDraweeView frameImage,
      CommonSimpleDraweeView bubbleImage, TextView nameText, TextView ageText,
      NobleLevelView nobleView, ImageView genderIcon, AppCompatTextView descText,
      CommonSimpleDraweeView medalImage, TextView tagText, Barrier barrier, TextView statusText,
      UserLevelView levelView, CommonSimpleDraweeView avatarFrame, CommonSimpleDraweeView giftImage,
      CommonSimpleDraweeView roomImage, CommonSimpleDraweeView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.chatupIcon = chatupIcon;
    this.coverImage = coverImage;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.levelIcon = levelIcon;
    this.frameImage = frameImage;
    this.bubbleImage = bubbleImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.nobleView = nobleView;
    this.genderIcon = genderIcon;
    this.descText = descText;
    this.medalImage = medalImage;
    this.tagText = tagText;
    this.barrier = barrier;
    this.statusText = statusText;
    this.levelView = levelView;
    this.avatarFrame = avatarFrame;
    this.giftImage = giftImage;
    this.roomImage = roomImage;
    this.badgeImage = badgeImage;
  }

  public abstract void setRank(@Nullable Integer rank);

  @Nullable
  public Integer getRank() {
    return rank;
  }

  public abstract void setOnlineFlag(@Nullable Boolean onlineFlag);

  @Nullable
  public Boolean getOnlineFlag() {
    return onlineFlag;
  }

  public abstract void setMaleFlag(@Nullable Boolean maleFlag);

  @Nullable
  public Boolean getMaleFlag() {
    return maleFlag;
  }

  public abstract void setVipFlag(@Nullable Boolean vipFlag);

  @Nullable
  public Boolean getVipFlag() {
    return vipFlag;
  }

  public abstract void setLiveFlag(@Nullable Boolean liveFlag);

  @Nullable
  public Boolean getLiveFlag() {
    return liveFlag;
  }

  /**
   * The view passed in is expected to be the root of a tree inflated from the home item layout.
   * bind attaches this binding to those existing views instead of creating new ones.
   */
  public static HomeItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemBinding bind(@NonNull View root, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast. The layout id tells it which
    // binding the root's views belong to.
    return (HomeItemBinding) bind(component, root, LayoutRes4.biz_home_item);
  }
}
