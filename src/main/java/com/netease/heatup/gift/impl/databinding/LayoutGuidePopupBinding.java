/*
 * Holds the popup's text view, its content layout and one bindable click listener. The listener is
 * set through an abstract setter and read back from mListener. Inflation goes through a short
 * overload that supplies the default component to the deprecated one.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes2;

/**
 * Binding for layout_guide_popup: a text inside a content layout; listener handles its clicks.
 */
public abstract class LayoutGuidePopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The field has an m prefix that the setter and getter drop; getListener reads this field.
   */
  @Bindable
  protected View.OnClickListener mListener;

  protected LayoutGuidePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.contentLayout = contentLayout;
  }

  /**
   * Left to a subclass; null is a permitted listener.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    // Returns the stored listener itself, null until one is set.
    return mListener;
  }

  @NonNull
  public static LayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutRes2.layout_guide_popup; with a non-null root and attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<LayoutGuidePopupBinding>inflateInternal(inflater, LayoutRes2.layout_guide_popup, root, attachToRoot, component);
  }
}
