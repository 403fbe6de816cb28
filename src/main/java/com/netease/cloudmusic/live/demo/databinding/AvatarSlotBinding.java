package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The CP flipper of a mic seat (biz_party_layout_party_normal_mic_flipper): one flipper that
 * turns through the seat's CP rooms. unnamed.FlipperBinding is its implementation.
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
