/*
 * Binds a SingleMessage to a frame container and a text view. getMessage returns whatever the
 * protected field holds, which is null until it is assigned.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;

public abstract class MessageContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected SingleMessage message;

  protected MessageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentText = contentText;
  }

  @Nullable
  public SingleMessage getMessage() {
    return message;
  }

  /**
   * Abstract and accepts null; a concrete subclass decides how the value reaches contentText or
   * other views.
   */
  public abstract void setMessage(@Nullable SingleMessage message);
}
