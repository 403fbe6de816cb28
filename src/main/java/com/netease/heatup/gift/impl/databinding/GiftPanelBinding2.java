package com.netease.heatup.gift.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;

/**
 * The tab bar of the gift panel: the tabs, the pager of gift and pack lists they switch, and the
 * container the banner and gift tips are shown in.
 */
public abstract class GiftPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final ColorTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout tipContainer;

  protected GiftPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ColorTabLayout tabLayout, ViewPager2 viewPager, ConstraintLayout tipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tipContainer = tipContainer;
  }
}
