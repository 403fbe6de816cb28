/*
 * Pairs a content TextView and its FrameLayout with one bindable SingleMessage, which can be read
 * through getMessage() and written only through the abstract setter.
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

public abstract class MessageTextFrameBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected SingleMessage mMessage;

  protected MessageTextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.container = container;
  }

  @Nullable
  public SingleMessage getMessage() {
    return mMessage;
  }

  /**
   * getMessage() returns null until mMessage is assigned, which only a subclass can do through
   * this setter or the protected field.
   */
  public abstract void setMessage(@Nullable SingleMessage message);
}
