package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The sticker over a mic seat (layout_mic_sticker): one image. unnamed.DraweeImageBinding is its
 * implementation.
 */
public abstract class StickerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView stickerImage;

  protected StickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView stickerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerImage = stickerImage;
  }
}
