/*
 * Exposes the views of an action item: a spacer, content and action ConstraintLayouts, an icon, a
 * label and a footer. Two bindable properties, an item of type LiveRoomViewModel and a click
 * listener, are set through abstract setters that a concrete subclass implements. The constructor
 * only stores the views; the bindable fields stay null until assigned.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import unnamed.LiveRoomViewModel;

public abstract class ItemActionBinding extends ViewDataBinding {
  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout footer;

  @Bindable
  protected LiveRoomViewModel item;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer, ConstraintLayout contentLayout, AppCompatImageView icon,
      ConstraintLayout actionLayout, TextView label, ConstraintLayout footer) {
    // Arguments are stored in the order the constructor declares them; a subclass must pass each
    // view to its matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.actionLayout = actionLayout;
    this.label = label;
    this.footer = footer;
  }

  public abstract void setItem(@Nullable LiveRoomViewModel item);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
