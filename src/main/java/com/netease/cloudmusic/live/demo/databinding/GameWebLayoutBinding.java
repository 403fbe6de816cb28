/*
 * Gives typed access to the single GameWebFrameLayout of its layout, so the hosting code reaches
 * the web frame without a view lookup. No variables are bound.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.gamemic.GameWebFrameLayout;

/**
 * The web frame of the game mic's center page.
 */
public abstract class GameWebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GameWebFrameLayout gameWebLayout;

  protected GameWebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameWebFrameLayout gameWebLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameWebLayout = gameWebLayout;
  }
}
