/*
 * Gives typed access to the camera cell's layout view and inflates the cell from the layout id in
 * PickerLayouts; MediaImageBinding extends it, passing its own root view as cameraLayout.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.PickerLayouts;

/**
 * Binding of item_picker_camera: the cell that opens the camera.
 */
public abstract class ItemCameraPickerBinding extends ViewDataBinding {
  /**
   * In MediaImageBinding this is the same object as the binding's root view.
   */
  @NonNull
  public final View cameraLayout;

  protected ItemCameraPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
  }

  @NonNull
  public static ItemCameraPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCameraPickerBinding>inflateInternal(inflater, PickerLayouts.item_picker_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
