package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Layout binding for the finger-guess text line in a masked chat (layout_mask_guess_finger_text):
 * one label, filled by its holder.
 */
public abstract class FingerGuessTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  protected FingerGuessTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
