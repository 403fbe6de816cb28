/*
 * Holds a single fixed AlphaVideoTextureView reference with no bindable values. Callers drive
 * playback on it directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.alphavideo.AlphaVideoTextureView;

public abstract class VideoBinding extends ViewDataBinding {
  @NonNull
  public final AlphaVideoTextureView videoView;

  /**
   * The video view is stored once, after the base class constructor has run.
   */
  protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlphaVideoTextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }
}
