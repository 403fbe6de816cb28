/*
 * Exposes the pendant pager, its page indicator and their LinearLayout container as final fields.
 * No variables are bound, so pages, indicator state and visibility are set through these view
 * references.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.IndicatorView;
import com.netease.appcommon.ui.loop.LoopViewPager;

/**
 * The room's pendant column: a looping pager of pendants with its page indicator.
 */
public abstract class LayoutCoinWithRemainTaskBinding extends ViewDataBinding {
  @NonNull
  public final LoopViewPager pendantPager;

  @NonNull
  public final IndicatorView pendantIndicator;

  @NonNull
  public final LinearLayout container;

  /**
   * The pager and indicator types come from com.netease.appcommon.ui.loop. Passing the similarly
   * named cloudmusic.ui or viewpager2 classes does not compile.
   */
  protected LayoutCoinWithRemainTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoopViewPager pendantPager, IndicatorView pendantIndicator,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pendantPager = pendantPager;
    this.pendantIndicator = pendantIndicator;
    this.container = container;
  }
}
