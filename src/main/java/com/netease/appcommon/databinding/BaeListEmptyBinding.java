/*
 * Binds three views of one inflated layout, a button, an icon and a label, to final typed fields
 * so callers reach them without lookups. Callers start from the three-argument inflate, which
 * fills in the default binding component and forwards to the four-argument form. That form passes
 * the fixed layout id to ViewDataBinding.inflateInternal, which builds the view tree and this
 * binding together.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.button.CustomButton;

import unnamed.LayoutIds;

public abstract class BaeListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * The constructor is protected, so instances come only from subclasses; the first three
   * arguments go unchanged to ViewDataBinding before the views are stored.
   */
  protected BaeListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton button, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static BaeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaeListEmptyBinding>inflateInternal(inflater, LayoutIds.layout_bae_list_empty, root, attachToRoot, component);
  }
}
