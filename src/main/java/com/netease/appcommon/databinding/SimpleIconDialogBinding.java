package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutIds;

/**
 * Three of the six views are TextViews (title, message, button). The compiler will not catch a
 * swap among them, so a subclass must pass them in the declared order.
 */
public abstract class SimpleIconDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView button;

  protected SimpleIconDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView title, ImageView icon, TextView message, SimpleDraweeView avatar,
      TextView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.title = title;
    this.icon = icon;
    this.message = message;
    this.avatar = avatar;
    this.button = button;
  }

  @NonNull
  public static SimpleIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleIconDialogBinding>inflateInternal(inflater, LayoutIds.dialog_simple_icon, root, attachToRoot, component);
  }
}
