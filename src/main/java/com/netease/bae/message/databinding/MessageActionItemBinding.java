/*
 * Exposes an icon, a divider and a label from one inflated row layout, with a single bindable
 * click listener as its only variable.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MessageActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected MessageActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  /**
   * This listener is the only value the row's layout can bind. The annotation allows null, and the
   * concrete subclass decides how the listener reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
