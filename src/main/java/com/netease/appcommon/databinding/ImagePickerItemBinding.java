/*
 * Gives typed access to the picture view and the select-button view of one picker cell, each
 * stored once by the constructor as a final field, and inflate builds the whole cell from its
 * layout.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.PickerLayouts;

/**
 * Binding of item_picker_image: one picture of the picker and its select button.
 */
public abstract class ImagePickerItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView image;

  @NonNull
  public final View selectedButton;

  protected ImagePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView image, View selectedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.selectedButton = selectedButton;
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout id read from PickerLayouts under root, attaching only
    // when attachToRoot is true, and returns the binding for that layout made with the default
    // binding component.
    return ViewDataBinding.<ImagePickerItemBinding>inflateInternal(inflater, PickerLayouts.item_picker_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
