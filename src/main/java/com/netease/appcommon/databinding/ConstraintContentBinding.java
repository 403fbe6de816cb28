/*
 * Holds four views of a constraint-based layout, an icon, a title, a divider and the
 * ConstraintLayout itself, as final typed fields. There is no inflate method, so an instance
 * exists only through a subclass calling the protected constructor.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * This field holds the ConstraintLayout argument; the separate _root argument goes to
   * ViewDataBinding instead.
   */
  @NonNull
  public final ConstraintLayout root;

  protected ConstraintContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View divider, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.root = root;
  }
}
