/*
 * Binds a chat-room text item: one ChatTextView and one bindable CharSequence. The static inflate
 * methods create it detached from any parent.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.ChatTextView;

import unnamed.LayoutIds5;

public abstract class ItemNewChatRoomTextBinding extends ViewDataBinding {
  @NonNull
  public final ChatTextView chatText;

  /**
   * Typed as CharSequence rather than String, so styled text such as a Spanned can be stored.
   * getText returns whatever the field holds, which is null until setText runs.
   */
  @Bindable
  protected CharSequence text;

  protected ItemNewChatRoomTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatTextView chatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatText = chatText;
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return text;
  }

  @NonNull
  public static ItemNewChatRoomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewChatRoomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view has no parent layout parameters until a
    // container adds it.
    return (ItemNewChatRoomTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_text, null, false, component);
  }
}
