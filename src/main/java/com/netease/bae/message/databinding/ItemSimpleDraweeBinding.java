/*
 * Wraps an item with a CommonSimpleDraweeView image and primary and secondary AppCompatTextView
 * texts. Its only bindable input is a click listener, read by getClickListener and written by the
 * abstract setClickListener.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ItemSimpleDraweeBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView draweeImage;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemSimpleDraweeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView draweeImage, AppCompatTextView primaryText,
      AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draweeImage = draweeImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
