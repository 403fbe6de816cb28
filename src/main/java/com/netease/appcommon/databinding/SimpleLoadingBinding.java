/*
 * Exposes a FrameLayout container and an ImageView spinner from one inflated loading layout. The
 * three-argument inflate fills in the default binding component and hands off to the four-argument
 * overload. That overload passes the fixed layout id to ViewDataBinding.inflateInternal and
 * returns the binding.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds;

public abstract class SimpleLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView spinner;

  protected SimpleLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.spinner = spinner;
  }

  @NonNull
  public static SimpleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, inflation ignores attachToRoot and the returned view has no parent, so the
    // caller must add it somewhere before it shows.
    return ViewDataBinding.<SimpleLoadingBinding>inflateInternal(inflater, LayoutIds.layout_simple_loading, root, attachToRoot, component);
  }
}
