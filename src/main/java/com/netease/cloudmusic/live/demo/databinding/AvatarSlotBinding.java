package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A slot of the mic group that flips through the avatars it is given; it has no variables.
 */
public abstract class AvatarSlotBinding extends ViewDataBinding {
  @NonNull
  public final AdapterViewFlipper flipper;

  protected AvatarSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipper = flipper;
  }
}
