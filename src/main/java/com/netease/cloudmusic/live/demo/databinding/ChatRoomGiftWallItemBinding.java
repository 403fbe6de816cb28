/*
 * Holds typed references to the views of one gift-wall chat item: an avatar, two ConstraintLayouts
 * and a ChatTextView. It also declares three bindable values, a profile, a name and a summary, for
 * the layout's expressions. Callers get an instance only through inflate, which goes to the
 * component-taking overload and then to ViewDataBinding's shared inflation. The constructor only
 * stores the views a subclass passes in.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;
import com.netease.bae.user.i.meta.Profile;

import unnamed.LayoutIds5;

public abstract class ChatRoomGiftWallItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout giftWallContainer;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ChatTextView text;

  /**
   * The three bindable fields are protected and have no accessors in this class, so only a
   * subclass reads or assigns them.
   */
  @Bindable
  protected Profile profile;

  @Bindable
  protected CharSequence nameText;

  @Bindable
  protected String summary;

  /**
   * giftWallContainer and badgeLayout share a type. Swapping them compiles but assigns the wrong
   * layout.
   */
  protected ChatRoomGiftWallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ConstraintLayout giftWallContainer, ConstraintLayout badgeLayout,
      ChatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.giftWallContainer = giftWallContainer;
    this.badgeLayout = badgeLayout;
    this.text = text;
  }

  @NonNull
  public static ChatRoomGiftWallItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatRoomGiftWallItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back detached, with no
    // layout params built from a parent. The caller has to add it to a container itself.
    return ViewDataBinding.<ChatRoomGiftWallItemBinding>inflateInternal(inflater, LayoutIds5.item_new_chat_room_giftwall, null, false, component);
  }
}
