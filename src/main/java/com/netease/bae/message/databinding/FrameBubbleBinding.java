/*
 * Gives typed access to a bubble layout's FrameLayout container, icon image and title text.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBubbleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * No setter or getter is declared for this listener, so only subclasses and package classes can
   * reach it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected FrameBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView iconImage, TextView titleText) {
    // The three views are stored in the same order the constructor receives them.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
