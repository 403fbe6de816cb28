/*
 * Holds a TextView and a CommonSimpleDraweeView bound to a SpannableStringBuilder content
 * property. Only an abstract setter is declared, so callers cannot read the content back from this
 * class, unlike SpannableLabelBinding and SpannableAppCompatTextBinding.
 */
package com.netease.bae.message.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class SpannableTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final CommonSimpleDraweeView imageView;

  @Bindable
  protected SpannableStringBuilder content;

  protected SpannableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, CommonSimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
  }

  public abstract void setContent(@Nullable SpannableStringBuilder content);
}
