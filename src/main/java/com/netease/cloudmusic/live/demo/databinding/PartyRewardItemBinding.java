/*
 * Binds a reward item to four bindable inputs: a title, a subtitle, a reward count and a click
 * listener. The item has three drawees (icon, gift and badge), a root layout, a reward container
 * and a message text. It is the only binding here with both inflate forms, one parentless and one
 * that takes a parent and attach flag. Both forms reach inflateInternal with the same layout id.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PartyRewardItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout rewardContainer;

  /**
   * Three CommonSimpleDraweeView fields (iconImage, giftImage, badgeImage) share a type, so the
   * constructor's argument order must match the concrete subclass's call.
   */
  @NonNull
  public final CommonSimpleDraweeView giftImage;

  @NonNull
  public final CommonSimpleDraweeView badgeImage;

  @NonNull
  public final ChatTextView messageText;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * The reward count is a String, so any number formatting happens before setRewardCount is
   * called; for example, a count of 5 must arrive as "5".
   */
  @Bindable
  protected String rewardCount;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected PartyRewardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView iconImage, ConstraintLayout rootLayout, LinearLayout rewardContainer,
      CommonSimpleDraweeView giftImage, CommonSimpleDraweeView badgeImage,
      ChatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.rewardContainer = rewardContainer;
    this.giftImage = giftImage;
    this.badgeImage = badgeImage;
    this.messageText = messageText;
  }

  /**
   * Abstract like the other three setters; each getter returns its protected field, which is null
   * until a subclass assigns it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setRewardCount(@Nullable String rewardCount);

  @Nullable
  public String getRewardCount() {
    return rewardCount;
  }

  /**
   * Nullable, so null clears the listener.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static PartyRewardItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, not the four-argument one, so it always
    // passes no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartyRewardItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Routes to the four-argument overload, so an adapter can pass its parent with attachToRoot
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyRewardItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
      ) {
    // Keeps the caller's parent and attach flag.
    return ViewDataBinding.<PartyRewardItemBinding>inflateInternal(inflater, LayoutIds5.biz_party_item_common_get_rewards, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PartyRewardItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Must keep the same layout id as the overload above, or the two factory families would
    // inflate different views into the same binding type.
    return ViewDataBinding.<PartyRewardItemBinding>inflateInternal(inflater, LayoutIds5.biz_party_item_common_get_rewards, null, false, component);
  }
}
