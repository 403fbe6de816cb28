/*
 * Binds a sticker end-state item: a TextView label, a drawee sticker image and one bindable text
 * string. The inflate methods create a detached instance. The caller then sets the text, which the
 * subclass's setText applies, and getText returns the last stored value or null.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ItemNewChatRoomStickerEjectEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final SimpleDraweeView stickerImage;

  @Bindable
  protected String text;

  protected ItemNewChatRoomStickerEjectEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label, SimpleDraweeView stickerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.stickerImage = stickerImage;
  }

  /**
   * Abstract, so whether the string lands in label or elsewhere is decided by the subclass.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  @NonNull
  public static ItemNewChatRoomStickerEjectEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewChatRoomStickerEjectEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same detached inflation as the other item bindings: null parent, not attached, and the
    // default component unless one is given.
    return (ItemNewChatRoomStickerEjectEndBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_sticker_eject_end, null, false, component);
  }
}
