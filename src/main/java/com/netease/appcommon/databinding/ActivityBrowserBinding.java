/*
 * Binding for the activity_browser layout that exposes its root ConstraintLayout, ViewPager2,
 * overlay view and SmartImageLayout as fields. It offers only bind, for a view that is already
 * inflated, and has no inflate method.
 */
package com.netease.appcommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.appcommon.ui.SmartImageLayout;

import unnamed.LayoutIds;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View overlay;

  @NonNull
  public final SmartImageLayout smartImage;

  /**
   * Each field is final and set once here, so it points at the same view for the binding's whole
   * lifetime.
   */
  protected ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ViewPager2 viewPager, View overlay, SmartImageLayout smartImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.overlay = overlay;
    this.smartImage = smartImage;
  }

  /**
   * Uses the default binding component. The view passed in should be the root of an inflated
   * activity_browser layout, since the result is cast to this type.
   */
  public static ActivityBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBrowserBinding)bind(component, view, LayoutIds.activity_browser);
  }
}
