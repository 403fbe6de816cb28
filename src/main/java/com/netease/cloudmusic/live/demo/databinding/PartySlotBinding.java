/*
 * Holds nine view references for a room slot and, like the reward slot, has no bindable variables.
 * Many of its views match the reward slot's: the number view, frame container, background, avatar,
 * name, count and root. It uses an ImageView gift icon instead of a drawee and adds a plain
 * divider view, so the two classes are not interchangeable.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class PartySlotBinding extends ViewDataBinding {
  @NonNull
  public final RoomNumberView numberView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final TextView nameText;

  /**
   * A plain ImageView here, while the reward slot uses a drawee for its gift image, so
   * image-loading calls differ between the two.
   */
  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarImage avatarView;

  /**
   * The avatar comes last in the argument list, after the root layout, unlike its position in the
   * reward slot; callers must follow this order.
   */
  protected PartySlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoomNumberView numberView, FrameLayout frameContainer, CommonSimpleDraweeView backgroundImage,
      TextView nameText, ImageView giftIcon, TextView countText, View dividerView,
      ConstraintLayout rootLayout, AvatarImage avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberView = numberView;
    this.frameContainer = frameContainer;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.giftIcon = giftIcon;
    this.countText = countText;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
  }

  @NonNull
  public static PartySlotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartySlotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
      ) {
    // With attachToRoot true the view is added to root, and the binding's root is still the
    // inflated layout.
    return ViewDataBinding.<PartySlotBinding>inflateInternal(inflater, LayoutIds5.party_layout_room_slot, root, attachToRoot, component);
  }
}
