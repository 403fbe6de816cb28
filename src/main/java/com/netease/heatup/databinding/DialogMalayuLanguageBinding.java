/*
 * Wraps a layout whose only referenced view is a ComposeView, so the malayu language dialog draws
 * its content with Jetpack Compose. Inflation creates the root without a parent, and nothing
 * appears inside composeView until the caller gives it Compose content.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.heatup.R;

public abstract class DialogMalayuLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected DialogMalayuLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static DialogMalayuLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMalayuLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the view is returned unattached.
    return ViewDataBinding.<DialogMalayuLanguageBinding>inflateInternal(inflater, R.layout.dialog_malayu_language, null, false, component);
  }
}
