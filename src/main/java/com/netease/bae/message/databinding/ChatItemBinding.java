/*
 * Ties a chat item layout to one TextView and two bindable values, a content string and a click
 * listener. Callers get an instance from a static inflate factory and pass values through the
 * abstract setters, which a concrete subclass implements; the getters return the protected fields
 * as they stand.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class ChatItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it names the same TextView for the whole life
   * of the binding.
   */
  @NonNull
  public final TextView messageText;

  @Bindable
  protected String content;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @Nullable
  public String getContent() {
    return content;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so both factories inflate the same
    // layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the root has no parent and the caller
    // must add getRoot() to a container; the cast fails with ClassCastException if the layout maps
    // to another binding class.
    return (ChatItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.message_detail_chat_item, null, false, bindingComponent);
  }
}
