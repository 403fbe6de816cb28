package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The family notice container (layout_family_notify_container): one flipper that shows the
 * notices in turn. unnamed.AdapterFlipperBinding is its implementation.
 */
public abstract class FamilyNotifyContainerBinding extends ViewDataBinding {
  @NonNull
  public final AdapterViewFlipper flipper;

  protected FamilyNotifyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flipper = flipper;
  }
}
