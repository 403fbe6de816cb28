/*
 * Gives typed access to one AppCompatTextView and holds a bindable click listener; it has no
 * inflate factory, so a concrete subclass instance must be obtained elsewhere.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ClickableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Abstract: the concrete binding decides how the listener reaches actionText, while
   * getClickListener only reads the field back.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
