/*
 * Wraps an input bar layout with a root ConstraintLayout and a divider view. It is fed an
 * InputViewModel and a hint string through two abstract setters that a subclass implements, and
 * neither value has a getter.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.InputViewModel;

public abstract class ItemInputBarBinding extends ViewDataBinding {
  @Bindable
  protected InputViewModel inputMeta;

  /**
   * Stays null until setHint is called.
   */
  @Bindable
  protected String hint;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  protected ItemInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
  }

  public abstract void setHint(@Nullable String hint);

  public abstract void setInputMeta(@Nullable InputViewModel inputMeta);

}
