/*
 * Binds one TextView to a bindable text value. setText is abstract and implemented by a subclass,
 * while getText returns the protected field, which is null until a value is stored.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @Bindable
  protected String text;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setText(@Nullable String text);
}
