/*
 * Exposes the online-count text view and a bindable text string. An implementing subclass supplies
 * setText, while getText returns whatever is currently stored in the protected field.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The online count of the game mic: one text on a rounded background.
 */
public abstract class LayoutPartyGameMicOnlineNumItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected String text;

  protected LayoutPartyGameMicOnlineNumItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Abstract here, so the implementing subclass decides how the string reaches textView. Null is
   * accepted.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }
}
