/*
 * Binds a floating-screen layout, with its FloatingScreenView, a close image and a confirm button,
 * to a ReceiveTaskCompleteViewMeta and a click listener. It declares no getters and no inflate
 * factory, so instances come from elsewhere and values enter only through the two abstract
 * setters.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.detail.floatingscreen.FloatingScreenView;

import meta.ReceiveTaskCompleteViewMeta;

public abstract class FloatingScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final FloatingScreenView floatingScreen;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final BaeNormalBtn confirmButton;

  /**
   * With no getter declared here, only subclasses or classes in this package can read this field.
   */
  @Bindable
  protected ReceiveTaskCompleteViewMeta taskCompleteMeta;

  @Bindable
  protected View.OnClickListener clickListener;

  protected FloatingScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingScreenView floatingScreen, ImageView closeImage, BaeNormalBtn confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingScreen = floatingScreen;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
  }

  /**
   * Accepts null; what a null meta does to the views is left to the concrete subclass.
   */
  public abstract void setTaskCompleteMeta(
      @Nullable ReceiveTaskCompleteViewMeta taskCompleteMeta);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
