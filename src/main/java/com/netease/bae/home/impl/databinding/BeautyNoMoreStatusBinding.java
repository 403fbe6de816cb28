/*
 * Holds typed references to the three views of the beauty no-more status layout and inflates that
 * layout. Inflation here always passes a null parent and false for attaching, so the caller gets a
 * detached view tree and must add binding.getRoot() to a container itself.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes4;

public abstract class BeautyNoMoreStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView statusImage;

  protected BeautyNoMoreStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView messageText, ImageView statusImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.statusImage = statusImage;
  }

  @NonNull
  public static BeautyNoMoreStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, which is null
    // unless one was set for the app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeautyNoMoreStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, LayoutRes4.biz_home_beauty_nomore_status, null, false, component);
  }
}
