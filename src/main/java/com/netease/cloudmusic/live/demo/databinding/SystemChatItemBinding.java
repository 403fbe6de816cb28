/*
 * Binds a system chat line: one text view and one bindable CharSequence. Because the value is a
 * CharSequence, styled text as well as plain strings can be passed. Callers create the item
 * through the static inflate methods from the item_chat_room_system layout, then call setText,
 * which the generated subclass implements.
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

import unnamed.LayoutIds5;

public abstract class SystemChatItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Returned by getText, which is null until a subclass stores a value.
   */
  @Bindable
  protected CharSequence text;

  protected SystemChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return text;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static SystemChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_chat_room_system. When attachToRoot is false, root only lends layout params
    // and the caller adds the view later.
    return ViewDataBinding.<SystemChatItemBinding>inflateInternal(inflater, LayoutIds5.item_chat_room_system, root, attachToRoot, component);
  }
}
