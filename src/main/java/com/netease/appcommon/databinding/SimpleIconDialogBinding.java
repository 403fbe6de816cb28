/*
 * Holds the views of a dialog layout like the button dialog plus an image, as final fields:
 * background, action button, close icon, content text, image and title. The three-argument inflate
 * supplies the default binding component. It forwards to the four-argument overload, which passes
 * the fixed layout id to ViewDataBinding.inflateInternal.
 */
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

public abstract class SimpleIconDialogBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  /**
   * A Fresco SimpleDraweeView, so an image is normally shown by giving it a URI rather than a
   * drawable.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  /**
   * Button, content and title share the TextView type, so argument order alone decides which view
   * each field receives; a swap would compile without error.
   */
  protected SimpleIconDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, TextView button, ImageView close, TextView content, SimpleDraweeView image,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.button = button;
    this.close = close;
    this.content = content;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static SimpleIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleIconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleIconDialogBinding>inflateInternal(inflater, LayoutIds.dialog_simple_icon, root, attachToRoot, component);
  }
}
