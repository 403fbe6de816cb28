/*
 * Binding for the common empty-state layout, giving access to its FrameLayout and its
 * CommonSimpleDraweeView image. inflate passes the layout_common_empty id to
 * ViewDataBinding.inflateInternal.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds;

public abstract class CommonEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final CommonSimpleDraweeView emptyImage;

  /**
   * Both views are final, fixed when a concrete subclass is constructed.
   */
  protected CommonEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyFrame, CommonSimpleDraweeView emptyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFrame = emptyFrame;
    this.emptyImage = emptyImage;
  }

  /**
   * With attachToRoot true, the inflated view is added to root at once. With false, root only
   * supplies layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for an explicit component; the other inflate uses DataBindingUtil's
   * default.
   */
  @NonNull
  @Deprecated
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyBinding>inflateInternal(inflater, LayoutIds.layout_common_empty, root, attachToRoot, component);
  }
}
