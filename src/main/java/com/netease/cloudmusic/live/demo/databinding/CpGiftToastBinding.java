/*
 * Inflates layout_cp_gift_toast_party into this binding type and exposes its single image view.
 * The one-argument inflate passes DataBindingUtil's default component to the two-argument form.
 * That form inflates with no parent and without attaching, so the caller must add the returned
 * root to a container.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

/**
 * Holds the one view of layout_cp_gift_toast_party: the image that plays the cp gift lottie.
 */
public abstract class CpGiftToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lottieView;

  protected CpGiftToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
  }

  @NonNull
  public static CpGiftToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CpGiftToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout root's own layout parameters are not resolved against any
    // container at inflation time.
    return ViewDataBinding.<CpGiftToastBinding>inflateInternal(inflater, LayoutIds5.layout_cp_gift_toast_party, null, false, component);
  }
}
