package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A tv-wall item: one container that the prior-notice plugin shows its notices in.
 * unnamed.RootLayoutBinding is its implementation.
 */
public abstract class TvNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  protected TvNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
