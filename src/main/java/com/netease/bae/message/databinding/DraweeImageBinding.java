/*
 * Exposes a layout holding one SimpleDraweeView, together with two bindable properties that layout
 * expressions can read: a click listener and a caption string. Subclasses receive the image view
 * through the constructor and implement the two abstract setters. The getters only return the
 * protected fields, which are null until something assigns them.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String caption;

  protected DraweeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public String getCaption() {
    return caption;
  }

  public abstract void setCaption(@Nullable String caption);
}
