/*
 * Binds an invite item layout to one bindable FamilyQuickReach value. The layout has three avatar
 * views, a background image, a name label, a room-entrance row and the invite text. setQuickReach
 * is abstract, so the concrete subclass decides how the value reaches the views, and getQuickReach
 * reads back the protected field. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with this item's layout id and the caller's parent and attach flag.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.ReverseLinearLayout;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.ChatTextView;
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ChatRoomInviteItemBinding extends ViewDataBinding {
  /**
   * The three avatars share a type, so only the constructor's argument order ties each field to
   * its view.
   */
  @NonNull
  public final AvatarImage avatar1;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final AvatarImage avatar3;

  @NonNull
  public final CommonSimpleDraweeView backgroundImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ReverseLinearLayout roomEntrance;

  @NonNull
  public final ChatTextView inviteText;

  @Bindable
  protected FamilyQuickReach quickReach;

  protected ChatRoomInviteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar1, AvatarImage avatar2, AvatarImage avatar3,
      CommonSimpleDraweeView backgroundImage, TextView nameText, ReverseLinearLayout roomEntrance,
      ChatTextView inviteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.roomEntrance = roomEntrance;
    this.inviteText = inviteText;
  }

  /**
   * Implemented by the concrete subclass; the parameter is nullable, so calling it with null is
   * allowed.
   */
  public abstract void setQuickReach(@Nullable FamilyQuickReach quickReach);

  @Nullable
  public FamilyQuickReach getQuickReach() {
    // Returns null until a subclass has assigned the field, because it starts unassigned.
    return quickReach;
  }

  @NonNull
  public static ChatRoomInviteItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatRoomInviteItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
      ) {
    // Unlike the parentless factories, root and attachToRoot pass straight through. With a parent
    // and attachToRoot false, the view gets layout params from root but stays detached, which is
    // what RecyclerView adapters require.
    return ViewDataBinding.<ChatRoomInviteItemBinding>inflateInternal(inflater, LayoutIds5.item_new_chat_room_invite, root, attachToRoot, component);
  }
}
