/*
 * Groups a BaeNormalBtn, its ConstraintLayout container and a title TextView into final fields set
 * once by the constructor. Nothing here is bindable, so callers configure the views directly.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

public abstract class MsgBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  protected MsgBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeNormalBtn button, ConstraintLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.titleView = titleView;
  }
}
