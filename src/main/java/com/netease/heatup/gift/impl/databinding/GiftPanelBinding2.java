package com.netease.heatup.gift.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;

/**
 * The tab bar of the gift panel: the tabs and the pager of gift and pack lists they switch.
 */
public abstract class GiftPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final ColorTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected GiftPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ColorTabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
