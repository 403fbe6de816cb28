/*
 * Binds one TextView to a SpannableStringBuilder content property. Its getter returns the
 * protected field, which is null before anything assigns it, and its setter is abstract for a
 * subclass to implement.
 */
package com.netease.bae.message.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpannableLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected SpannableStringBuilder content;

  protected SpannableLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @Nullable
  public SpannableStringBuilder getContent() {
    return content;
  }

  public abstract void setContent(@Nullable SpannableStringBuilder content);
}
