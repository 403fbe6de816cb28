/*
 * Holds three fixed view references: a frame container, a plain overlay view and a texture view.
 * There are no bindable values.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.play.video.SimpleTextureView;

public abstract class TextureOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final SimpleTextureView textureView;

  /**
   * The three arguments are stored in final fields in order, after the super call.
   */
  protected TextureOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View overlay, SimpleTextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overlay = overlay;
    this.textureView = textureView;
  }
}
