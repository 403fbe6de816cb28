/*
 * Stores final references to the indicator, the pager and the linear layout around them, once,
 * after ViewDataBinding's constructor runs. It has no bindable variables, so the caller sets up
 * the pager's adapter and the indicator through these fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.IndicatorView;
import com.netease.appcommon.ui.loop.LoopViewPager;

/**
 * The banner row of the room list: a looping pager with its page indicator.
 */
public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final LinearLayout loopLayout;

  @NonNull
  public final LoopViewPager pager;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorView indicator, LinearLayout loopLayout, LoopViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.loopLayout = loopLayout;
    this.pager = pager;
  }
}
