/*
 * Exposes the three avatar views and their container as final fields and declares no bindable
 * variables. All content, such as the image urls, is therefore set by the code that holds the
 * binding.
 */
package com.netease.bae.home.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding for the cycling avatars layout: three avatars in one container, the back two faded.
 */
public abstract class BaseTripleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView avatar1;

  @NonNull
  public final CommonSimpleDraweeView avatar2;

  @NonNull
  public final CommonSimpleDraweeView avatar3;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The three avatars share one type, so the order in which they are passed alone decides which
   * view becomes avatar1, avatar2 and avatar3.
   */
  protected BaseTripleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView avatar1, CommonSimpleDraweeView avatar2,
      CommonSimpleDraweeView avatar3, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.container = container;
  }
}
