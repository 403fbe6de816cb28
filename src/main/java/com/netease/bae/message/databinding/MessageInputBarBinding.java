/*
 * Connects an input bar layout, made of a text field, a send container, an emoji button and a send
 * button, to a click listener and an InputViewModel. Both variables are write-only here because
 * there are no getters. Code that needs the current listener or view model must keep its own
 * reference.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.InputViewModel;

public abstract class MessageInputBarBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout sendContainer;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView sendButton;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected InputViewModel mInputViewModel;

  protected MessageInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, FrameLayout sendContainer, ImageView emojiButton, ImageView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.sendContainer = sendContainer;
    this.emojiButton = emojiButton;
    this.sendButton = sendButton;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Sets the InputViewModel that the layout's expressions read. Null is allowed, and the concrete
   * subclass decides what the views show in that case.
   */
  public abstract void setInputViewModel(@Nullable InputViewModel inputViewModel);
}
