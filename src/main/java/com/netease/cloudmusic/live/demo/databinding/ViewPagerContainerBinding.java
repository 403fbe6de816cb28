/*
 * Exposes a FrameLayout, a LinearLayout and a ViewPager2 pager from one layout. It has no bindable
 * properties, and the constructor stores each view once.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ViewPager2 pager;

  protected ViewPagerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout linearContainer, ViewPager2 pager) {
    // The base class gets the component, root and observable field count, and then the three views
    // are assigned as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.pager = pager;
  }
}
