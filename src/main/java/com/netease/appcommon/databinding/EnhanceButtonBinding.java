/*
 * Binding for the enhance button layout, whose only field is a CustomButton.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.button.CustomButton;

import unnamed.LayoutIds;

public abstract class EnhanceButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton button;

  /**
   * The button is final and assigned once, when a concrete subclass is constructed.
   */
  protected EnhanceButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Uses the default component. With attachToRoot false, the caller adds getRoot() itself.
   */
  @NonNull
  public static EnhanceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static EnhanceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnhanceButtonBinding>inflateInternal(inflater, LayoutIds.layout_enhance_button, root, attachToRoot, component);
  }
}
