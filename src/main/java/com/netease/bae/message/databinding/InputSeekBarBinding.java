/*
 * Connects a layout of a SeekBar and a label to a bindable text string and an InputViewModel held
 * as inputState. Both setters are abstract and accept null, no getters are exposed, and the
 * constructor only stores the two views.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.InputViewModel;

public abstract class InputSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView label;

  @Bindable
  protected String text;

  @Bindable
  protected InputViewModel inputState;

  protected InputSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.label = label;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setInputState(@Nullable InputViewModel inputState);
}
