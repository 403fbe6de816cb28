/*
 * Gives typed access to a single TextView in a layout that has no bindable variables.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The TextView is stored in a final field once the base constructor has run.
   */
  protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
