/*
 * Exposes the notice's root ConstraintLayout and keeps a bindable click listener. The abstract
 * setClickListener is the only way to hand over the listener, and no getter is declared here.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The room's fixed notice (layout_fixed_notice): one container that calls clickListener when
 * tapped. unnamed.ClickListenerBinding is its implementation.
 */
public abstract class LayoutFixedNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected View.OnClickListener clickListener;

  protected LayoutFixedNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * Null is accepted. No getter exists, so callers keep their own reference if they need the
   * listener later.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
