/*
 * Wraps a feedback dialog layout made of a close icon, a title, a text input and a submit label,
 * binding them to one click listener, and provides static factories that inflate that layout.
 * Callers normally use the three-argument inflate. It forwards to the four-argument overload with
 * the app-wide default binding component, and that overload calls inflateInternal with the layout
 * id from LayoutIds2.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds2;

public abstract class FeedbackDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView submitView;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, TextView titleView, EditText inputView, TextView submitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.inputView = inputView;
    this.submitView = submitView;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app installed one, so this may pass
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; either way, the returned
    // binding reaches the inflated view through getRoot.
    return ViewDataBinding.<FeedbackDialogBinding>inflateInternal(inflater, LayoutIds2.layout_feedback_dialog, root, attachToRoot, component);
  }
}
