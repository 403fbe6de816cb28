/*
 * Declares the eject tip's image and background views and its two bindable variables, so callers
 * reach them without view lookups. A concrete subclass implements both setters; the getters here
 * only read back the fields those setters store.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;

/**
 * The eject tip over the sticker panel (layout_eject_tip): a background and an image loaded from
 * title. unnamed.StickerItemBinding is its implementation.
 */
public abstract class EjectTipBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final View backgroundView;

  @Bindable
  protected String title;

  @Bindable
  protected StickerViewModel viewModel;

  /**
   * Both view fields are final and assigned once, after the base constructor has taken the
   * component, root and count of observed local fields.
   */
  protected EjectTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.backgroundView = backgroundView;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * Abstract. getTitle reads the title field back, so its result depends on this setter storing
   * the value there.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public StickerViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable StickerViewModel viewModel);
}
