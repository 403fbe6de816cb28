/*
 * Binding type for the common dialog-fragment layout, exposing a slide handle, a linear root
 * layout and a sliding container. Both inflate overloads build the hierarchy without a parent. The
 * caller must place the returned root view itself.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.bottom.StableSlidingLayout;
import com.netease.cloudmusic.ui.FitSystemWindowHackLinearLayout;

import unnamed.LayoutIds3;

public abstract class LayoutCommonDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView slide;

  /**
   * This field is a view inside the layout and is separate from the _root argument; getRoot()
   * returns _root.
   */
  @NonNull
  public final FitSystemWindowHackLinearLayout root;

  @NonNull
  public final StableSlidingLayout container;

  protected LayoutCommonDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView slide, FitSystemWindowHackLinearLayout root,
      StableSlidingLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slide = slide;
    this.root = root;
    this.container = container;
  }

  @NonNull
  public static LayoutCommonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a view with no parent layout parameters and not yet
    // attached; the caller must add getRoot() to a container or window.
    return ViewDataBinding.<LayoutCommonDialogFragmentBinding>inflateInternal(inflater, LayoutIds3.layout_common_dialog_fragment, null, false, component);
  }
}
