package com.netease.cloudmusic.live.hybrid.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the hybrid_failed_layout layout, whose root is the retry area.
 */
public abstract class HybridFailedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout retryLayout;

  protected HybridFailedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout retryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryLayout = retryLayout;
  }
}
