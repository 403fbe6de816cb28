/*
 * Abstract binding for the hybrid_empty_half_bottom layout. It holds the root LinearLayout and two
 * nullable Boolean variables, bottom and closeSkeleton, whose setters concrete subclasses supply.
 * Both inflate methods end in ViewDataBinding.inflateInternal with that layout id, and the short
 * form passes the default DataBindingComponent.
 */
package com.netease.cloudmusic.live.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.HybridLayouts;

public abstract class HybridEmptyHalfBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected Boolean bottom;

  @Bindable
  protected Boolean closeSkeleton;

  /**
   * The root LinearLayout is kept as a final field, and the other arguments pass unchanged to
   * ViewDataBinding.
   */
  protected HybridEmptyHalfBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setBottom(@Nullable Boolean bottom);

  public abstract void setCloseSkeleton(@Nullable Boolean closeSkeleton);

  @NonNull
  public static HybridEmptyHalfBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridEmptyHalfBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed as this class, so the binding the registered mapper builds for
    // hybrid_empty_half_bottom must extend it, or the caller fails with a ClassCastException.
    return ViewDataBinding.<HybridEmptyHalfBottomBinding>inflateInternal(inflater, HybridLayouts.hybrid_empty_half_bottom, root, attachToRoot, component);
  }
}
