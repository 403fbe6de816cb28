package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * The big rocket toast: one image view that plays the rocket animation; it has no variables.
 */
public abstract class BigRocketLottieBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView lottieView;

  protected BigRocketLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
  }
}
