/*
 * Abstract binding for a marquee row: a divider, an action button and a TextMarqueView. It has
 * bindable content text and a nullable Boolean visibility value. Both setters are abstract, so the
 * subclass decides how these values reach the views.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.detail.holder.TextMarqueView;

public abstract class TextMarqueeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final BaeNormalBtn actionButton;

  @NonNull
  public final TextMarqueView marqueeView;

  @Bindable
  protected String content;

  @Bindable
  protected Boolean visible;

  protected TextMarqueeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, BaeNormalBtn actionButton, TextMarqueView marqueeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.actionButton = actionButton;
    this.marqueeView = marqueeView;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setContent(@Nullable String content);
}
