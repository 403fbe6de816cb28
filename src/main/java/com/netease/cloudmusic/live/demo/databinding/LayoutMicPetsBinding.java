package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * The pet of a mic seat (layout_mic_pets): one image that plays the pet's animation.
 * unnamed.SimpleImageBinding2 is its implementation.
 */
public abstract class LayoutMicPetsBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView petsImage;

  protected LayoutMicPetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView petsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petsImage = petsImage;
  }
}
