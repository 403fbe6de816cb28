/*
 * Stores final references to the entry container, the pendant pager and its indicator, after
 * ViewDataBinding's own setup. entryContainer is typed only as View, so code that needs
 * layout-specific methods must cast it. There are no bindable variables; callers drive the pager
 * and the indicator through these fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager2.widget.IndicatorView;
import androidx.viewpager2.widget.LoopViewPager;

/**
 * The room's pendant entry: a looping pager of pendants with its page indicator, in one container.
 */
public abstract class BannerIndicatorBindingBase extends ViewDataBinding {
  @NonNull
  public final View entryContainer;

  @NonNull
  public final LoopViewPager pendantPager;

  @NonNull
  public final IndicatorView pendantIndicator;

  protected BannerIndicatorBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View entryContainer, LoopViewPager pendantPager, IndicatorView pendantIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryContainer = entryContainer;
    this.pendantPager = pendantPager;
    this.pendantIndicator = pendantIndicator;
  }
}
