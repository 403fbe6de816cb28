/*
 * Exposes the guide header's nine views as final fields, for the code that holds the binding to
 * fill and wire up. The binding declares no variables, so nothing in it changes when it is
 * rebound. The abstract class only stores the views handed to its constructor.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding for the home guide header: a background, three avatars in a row, the tip text, the open
 * button and a close icon. It has no bindable values.
 */
public abstract class GuideHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar1;

  @NonNull
  public final CommonSimpleDraweeView avatar2;

  @NonNull
  public final CommonSimpleDraweeView avatar3;

  @NonNull
  public final LinearLayout avatarGroup;

  @NonNull
  public final ImageView contentLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView open;

  @NonNull
  public final Space spacer;

  /**
   * Views are stored in argument order. The three avatars share a type, and so do the two text
   * views, so the order in which the concrete binding passes them decides which view each field
   * names.
   */
  protected GuideHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar1, CommonSimpleDraweeView avatar2,
      CommonSimpleDraweeView avatar3, LinearLayout avatarGroup, ImageView contentLayout,
      ImageView closeButton, TextView titleText, TextView open, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarGroup = avatarGroup;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.open = open;
    this.spacer = spacer;
  }
}
