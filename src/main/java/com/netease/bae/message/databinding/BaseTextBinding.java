package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Layout binding for the chat title (layout_chat_title): one text view, filled by its user.
 */
public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
