/*
 * Ties a title text view, a divider view and a Space to a bindable text string and a click
 * listener. Both setters are abstract and nullable, there are no getters, and the constructor
 * stores the three views in the order given.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpaceDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final Space spacer;

  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  protected SpaceDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.spacer = spacer;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
