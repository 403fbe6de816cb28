/*
 * Declares the binding for the large-image item. It holds the ten views of that layout as final
 * fields, the two bindable variables (an image detect info and a click listener), and static
 * inflate methods that build an instance from the layout. The setters are abstract, so a concrete
 * subclass decides how a new value reaches the views. The getters return the protected fields as
 * stored.
 */
package com.netease.live.image.opt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo;

import unnamed.ImageOptLayouts;

public abstract class ItemLargeImageBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final TextView viewCountView;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView tagView;

  @Bindable
  protected ImageDetectInfo imageDetectInfo;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views are passed in already resolved and are assigned once, while _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView authorView, TextView dateView, SimpleDraweeView imageView,
      TextView viewCountView, TextView likeView, TextView commentView, TextView shareView,
      TextView durationView, TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.authorView = authorView;
    this.dateView = dateView;
    this.imageView = imageView;
    this.viewCountView = viewCountView;
    this.likeView = likeView;
    this.commentView = commentView;
    this.shareView = shareView;
    this.durationView = durationView;
    this.tagView = tagView;
  }

  public abstract void setImageDetectInfo(@Nullable ImageDetectInfo imageDetectInfo);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public ImageDetectInfo getImageDetectInfo() {
    return imageDetectInfo;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ItemLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this is the same as calling the four-argument
    // form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_large_image into root, attaching only when attachToRoot is
    // true. The result is then cast, so a mapper that returned another binding type for this
    // layout would fail here with ClassCastException.
    return (ItemLargeImageBinding)inflateInternal(inflater, ImageOptLayouts.item_large_image, root, attachToRoot, component);
  }
}
