/*
 * Connects an AppCompatTextView and an icon ImageView to one SpannableStringBuilder content
 * property, read through getContent and set through an abstract setter.
 */
package com.netease.bae.message.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpannableAppCompatTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ImageView iconView;

  /**
   * A mutable SpannableStringBuilder, so later edits change the held object in place, yet nothing
   * in this class notifies the binding of them.
   */
  @Bindable
  protected SpannableStringBuilder content;

  protected SpannableAppCompatTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.iconView = iconView;
  }

  @Nullable
  public SpannableStringBuilder getContent() {
    return content;
  }

  public abstract void setContent(@Nullable SpannableStringBuilder content);
}
