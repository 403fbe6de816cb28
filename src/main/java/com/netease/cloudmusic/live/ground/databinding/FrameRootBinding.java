package com.netease.cloudmusic.live.ground.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A layout whose only view is its root frame; it has no variables.
 */
public abstract class FrameRootBinding extends ViewDataBinding {

  protected FrameRootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
