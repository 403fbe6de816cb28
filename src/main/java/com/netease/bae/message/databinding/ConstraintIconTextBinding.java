/*
 * Gives typed access to an icon, a label and their ConstraintLayout root within one bound layout.
 * The three final fields are filled once by the protected constructor and never change.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintIconTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters arrive as root, icon, label but are stored by name, so this order only matters to
   * the caller building the instance.
   */
  protected ConstraintIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconView, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
    this.rootLayout = rootLayout;
  }
}
