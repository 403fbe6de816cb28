/*
 * Gives typed access to a single TextView in a layout that has no bindable variables.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The view reference is final and set once, after the base constructor runs.
   */
  protected PlainTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
