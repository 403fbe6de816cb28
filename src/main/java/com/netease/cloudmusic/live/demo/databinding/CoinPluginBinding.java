/*
 * Wraps an already inflated coin_plugin layout and exposes its container, icon and title views as
 * final fields. from passes the view and DataBindingUtil's default component to fromWith, which
 * calls ViewDataBinding.bind with the coin_plugin layout id and casts the result; nothing here
 * inflates views.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class CoinPluginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  protected CoinPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  /**
   * The view should be the root of a coin_plugin layout, since bind is told that layout id.
   */
  public static CoinPluginBinding from(@NonNull View view) {
    return fromWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinPluginBinding fromWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CoinPluginBinding)bind(bindingComponent, view, LayoutIds5.coin_plugin);
  }
}
