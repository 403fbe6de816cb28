/*
 * Holds an intro overlay layout made of a drawee image, an IntroMaskView and a hint text view,
 * bound to title, subtitle and visibility values, each with its own abstract nullable setter.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.widget.IntroMaskView;

public abstract class IntroMaskBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final IntroMaskView maskView;

  @NonNull
  public final TextView hintView;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * A boxed Boolean, so besides true and false it can be null, a third state that anything reading
   * it must handle.
   */
  @Bindable
  protected Boolean visible;

  protected IntroMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView, IntroMaskView maskView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.maskView = maskView;
    this.hintView = hintView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setVisible(@Nullable Boolean visible);
}
