/*
 * Exposes a FrameLayout container, an ImageView spinner and a message text view of one inflated
 * loading layout, the same pair as the plain loading binding plus a text. Inflation runs through
 * the three-argument inflate, which fills in the default binding component. It ends in the
 * deprecated four-argument overload, which names the fixed layout id.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class TextLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final TextView message;

  protected TextLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView spinner, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.spinner = spinner;
    this.message = message;
  }

  @NonNull
  public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the view is added to root during inflation;
    // the returned binding still refers to the inflated layout, not to root.
    return ViewDataBinding.<TextLoadingBinding>inflateInternal(inflater, LayoutIds.layout_text_loading, root, attachToRoot, component);
  }
}
