/*
 * Binds a SingleMessage and a SpannableStringBuilder to a title and a content text view. Each
 * getter returns the protected field as stored, and the matching abstract setters leave it to a
 * concrete subclass how values reach the views.
 */
package com.netease.bae.message.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.SingleMessage;

public abstract class RichMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @Bindable
  protected SingleMessage message;

  /**
   * Held by reference; editing the builder later does not by itself notify the binding, so the
   * setter must be called again.
   */
  @Bindable
  protected SpannableStringBuilder richText;

  protected RichMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Nullable
  public SingleMessage getMessage() {
    return message;
  }

  public abstract void setMessage(@Nullable SingleMessage message);

  @Nullable
  public SpannableStringBuilder getRichText() {
    return richText;
  }

  public abstract void setRichText(@Nullable SpannableStringBuilder richText);
}
