/*
 * Holds the go button and the marquee description text, and offers two inflate methods. The short
 * one fills in the default component and calls the deprecated four-argument one, which does the
 * inflation, so both paths inflate the same layout.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

import customview.TextMarqueView;
import unnamed.LayoutRes2;

/**
 * Binding for layout_gift_desc: the gift's description text and its go button.
 */
public abstract class LayoutGiftDescBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn btnGo;

  @NonNull
  public final TextMarqueView tvDesc;

  /**
   * Stores the two views once; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected LayoutGiftDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeNormalBtn btnGo, TextMarqueView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static LayoutGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id comes from LayoutRes2 and not from this module's R class; component is passed
    // on as is and may be null.
    return ViewDataBinding.<LayoutGiftDescBinding>inflateInternal(inflater, LayoutRes2.layout_gift_desc, root, attachToRoot, component);
  }
}
