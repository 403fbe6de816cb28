/*
 * Gives typed access to the six views of the dialog_liveroom_create layout: close icon, confirm
 * button, title, divider, text input and hint. Its one entry point, from, inflates that layout
 * under an optional parent with DataBindingUtil's default component, going through fromWith and
 * ViewDataBinding.inflateInternal. The class declares no bindable variables, so callers set text
 * and listeners on the fields themselves.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

import unnamed.LayoutIds5;

public abstract class CreateLiveRoomDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final BaeNormalBtn confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments are positional; titleText and hintText are both TextView, so swapping them compiles
   * but wires the wrong views.
   */
  protected CreateLiveRoomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, BaeNormalBtn confirmButton, TextView titleText, View divider,
      EditText input, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.divider = divider;
    this.input = input;
    this.hintText = hintText;
  }

  /**
   * With attachToParent true and a non-null parent, the root is added to that parent during
   * inflation; the returned binding still points at the same root.
   */
  @NonNull
  public static CreateLiveRoomDialogBinding from(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateLiveRoomDialogBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (CreateLiveRoomDialogBinding)inflateInternal(inflater, LayoutIds5.dialog_liveroom_create, parent, attachToParent, bindingComponent);
  }
}
