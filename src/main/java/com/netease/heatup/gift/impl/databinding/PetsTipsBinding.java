/*
 * Holds the single marquee text view of the tips layout and inflates that layout. There are no
 * bindable values, so callers write into tips directly.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import customview.TextMarqueView;
import unnamed.LayoutRes2;

/**
 * Binding for layout_pets_tips: one marquee text view that shows the tip.
 */
public abstract class PetsTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextMarqueView tips;

  /**
   * Stores the one view; _localFieldCount goes to ViewDataBinding as given.
   */
  protected PetsTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMarqueView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tips = tips;
  }

  @NonNull
  public static PetsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PetsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Uses LayoutRes2.layout_pets_tips, and the generic call types the result as PetsTipsBinding.
    return ViewDataBinding.<PetsTipsBinding>inflateInternal(inflater, LayoutRes2.layout_pets_tips, root, attachToRoot, component);
  }
}
