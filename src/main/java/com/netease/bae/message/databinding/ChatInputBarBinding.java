/*
 * Gives typed access to a chat input bar: a text field, its frame container and emoji and send
 * icons, with an InputViewModel and a click listener as bindable state. The views are fixed at
 * construction, and both setters are abstract, so a concrete subclass decides how new state
 * reaches the views.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.InputViewModel;

public abstract class ChatInputBarBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final AppCompatImageView emojiIcon;

  @NonNull
  public final AppCompatImageView sendIcon;

  @Bindable
  protected InputViewModel inputState;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ChatInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, FrameLayout inputContainer, AppCompatImageView emojiIcon,
      AppCompatImageView sendIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.inputContainer = inputContainer;
    this.emojiIcon = emojiIcon;
    this.sendIcon = sendIcon;
  }

  /**
   * The annotation allows null, so callers may pass null to clear the bound state.
   */
  public abstract void setInputState(@Nullable InputViewModel inputState);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
