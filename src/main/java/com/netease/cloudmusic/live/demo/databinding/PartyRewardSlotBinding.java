/*
 * Holds eight view references for a reward slot: a RoomNumberView, a frame container, background
 * and gift drawees, an avatar, name and count labels, and the root layout. It has no bindable
 * variables, so callers set the views directly after inflating through the parent-aware factory.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.gift.slot.RoomNumberView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PartyRewardSlotBinding extends ViewDataBinding {
  @NonNull
  public final RoomNumberView numberView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final AvatarImage avatarView;

  @NonNull
  public final CommonSimpleDraweeView giftImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Argument order matters: backgroundImage and giftImage share a type, as do nameText and
   * countText.
   */
  protected PartyRewardSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoomNumberView numberView, FrameLayout frameContainer, CommonSimpleDraweeView backgroundImage,
      AvatarImage avatarView, CommonSimpleDraweeView giftImage, TextView nameText,
      TextView countText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberView = numberView;
    this.frameContainer = frameContainer;
    this.backgroundImage = backgroundImage;
    this.avatarView = avatarView;
    this.giftImage = giftImage;
    this.nameText = nameText;
    this.countText = countText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static PartyRewardSlotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Adds only the default component and keeps the caller's parent and flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyRewardSlotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
      ) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return ViewDataBinding.<PartyRewardSlotBinding>inflateInternal(inflater, LayoutIds5.party_layout_room_reward_slot, root, attachToRoot, component);
  }
}
