/*
 * Pairs a SimpleDraweeView with a TextView and carries a bindable text value. Callers push text
 * through setText, whose body a subclass supplies.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeTextBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView label;

  /**
   * The field is protected and has no getter here, so only subclasses and this package read the
   * current text.
   */
  @Bindable
  protected String text;

  protected DraweeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.label = label;
  }

  public abstract void setText(@Nullable String text);
}
