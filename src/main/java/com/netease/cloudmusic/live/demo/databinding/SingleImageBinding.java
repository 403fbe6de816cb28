package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * The PK fight animation layer: one view whose background plays the fight effects. It has no
 * inflate factory, so it cannot be created from a layout id through this class.
 */
public abstract class SingleImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView pkFightAnimContainer;

  protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView pkFightAnimContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pkFightAnimContainer = pkFightAnimContainer;
  }
}
