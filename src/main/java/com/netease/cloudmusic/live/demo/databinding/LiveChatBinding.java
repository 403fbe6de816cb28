/*
 * Keeps the notice's TextView and a bindable content string. The implementing subclass supplies
 * setContent, and getContent reads mContent back as stored.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The anti-spam notice over the room chat: one text view showing the bound content.
 */
public abstract class LiveChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected String mContent;

  protected LiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Null is accepted. How the value reaches textView is left to the implementing subclass.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }
}
