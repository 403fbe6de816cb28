/*
 * Binds a MatchSuccessMessage to a dialog layout made of a root LinearLayoutCompat, a title and a
 * description text. Unlike the no-parent factories in the other bindings, inflate takes a parent
 * and an attach flag, so callers control whether the root joins that parent at once.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.MatchSuccessMessage;

import unnamed.LayoutIds2;

public abstract class MatchConnectingOrderDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  @Bindable
  protected MatchSuccessMessage message;

  protected MatchConnectingOrderDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat rootLayout, TextView titleText,
      AppCompatTextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descText = descText;
  }

  public abstract void setMessage(@Nullable MatchSuccessMessage message);

  /**
   * Forwards to the four-argument overload with the default component. root may be null, and in
   * that case attachToRoot has no effect.
   */
  @NonNull
  public static MatchConnectingOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchConnectingOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With a non-null root and attachToRoot true, the view is added to root during inflation. With
    // false, root only supplies layout params.
    return (MatchConnectingOrderDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_match_connecting_order_dialog, root, attachToRoot, _bindingComponent);
  }
}
