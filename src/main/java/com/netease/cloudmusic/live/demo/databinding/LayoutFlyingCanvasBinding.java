/*
 * Inflates layout_flying_canvas and keeps its canvas and gift views as typed fields. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which is given no parent.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutIds5;

/**
 * Holds the two views of layout_flying_canvas: the canvas whose background carries the pulse
 * and the gift icon that plays the box animation.
 */
public abstract class LayoutFlyingCanvasBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout canvas;

  @NonNull
  public final SimpleDraweeView giftView;

  protected LayoutFlyingCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout canvas, SimpleDraweeView giftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canvas = canvas;
    this.giftView = giftView;
  }

  /**
   * Delegates with the default component from DataBindingUtil, which is null unless one has been
   * set.
   */
  @NonNull
  public static LayoutFlyingCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFlyingCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the root gets no parent layout params during
    // inflation. The caller must add binding.getRoot() to its host itself.
    return ViewDataBinding.<LayoutFlyingCanvasBinding>inflateInternal(inflater, LayoutIds5.layout_flying_canvas, null, false, component);
  }
}
