/*
 * Binds an image message layout, a drawee image view plus a progress bar, to an ImageMessage and a
 * click listener. Callers inflate through a static factory and then set the message and listener
 * through the abstract setters; the two getters return the protected fields directly, so they show
 * whatever the subclass has stored.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.ImageMessage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

public abstract class ImageMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected ImageMessage imageMessage;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ImageMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Nullable
  public ImageMessage getImageMessage() {
    return imageMessage;
  }

  /**
   * Null is allowed, as the annotation says; how the image and progress views react to null is up
   * to the concrete subclass.
   */
  public abstract void setImageMessage(@Nullable ImageMessage imageMessage);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller places the returned root in a container itself.
    return (ImageMessageItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.msg_detail_image_item, null, false, bindingComponent);
  }
}
