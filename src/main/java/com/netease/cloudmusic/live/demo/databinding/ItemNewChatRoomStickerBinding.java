/*
 * Binds a chat-room sticker item that holds a single drawee avatar and no bound variables.
 * Instances come only from the two static inflate methods. Neither method takes a parent, so the
 * result is never attached to one.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ItemNewChatRoomStickerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  protected ItemNewChatRoomStickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * One-argument entry point: fills in the default binding component and delegates to the
   * deprecated two-argument overload.
   */
  @NonNull
  public static ItemNewChatRoomStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewChatRoomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and carries no
    // parent layout parameters. The caller must add it to a container itself.
    return (ItemNewChatRoomStickerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_sticker, null, false, component);
  }
}
