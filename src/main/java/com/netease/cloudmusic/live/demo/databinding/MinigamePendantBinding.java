/*
 * Gives callers the LoopViewPager, fixed at construction. The binding has no bindable variables,
 * so pages and adapters are set on banner directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.LoopViewPager;

/**
 * The mini game pendant: a looping banner of games.
 */
public abstract class MinigamePendantBinding extends ViewDataBinding {
  @NonNull
  public final LoopViewPager banner;

  protected MinigamePendantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoopViewPager banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
