/*
 * Holds five views of the game entry as final fields, in two groups: the looping banner with its
 * indicator, and the wall row's container, icon and notice switcher. No variables are bound, so
 * callers fill the banner and switch the notices through these references.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.IndicatorView;

import com.netease.cloudmusic.ui.LoopViewPager;

/**
 * Binding of layout_liveroom_game_entry: the looping game banner with its page dots, and the
 * wall row with its icon and notice switcher.
 */
public abstract class ItemRoomGameEntryBinding extends ViewDataBinding {
  @NonNull
  public final LoopViewPager gameEntryBanner;

  @NonNull
  public final IndicatorView bannerContainer;

  @NonNull
  public final ConstraintLayout gameEntryWallContainer;

  @NonNull
  public final ImageView wallIcon;

  @NonNull
  public final ViewSwitcher noticeSwitcher;

  /**
   * Arguments come in the same order as the fields. The pager here is
   * com.netease.cloudmusic.ui.LoopViewPager and the indicator is androidx.viewpager2's
   * IndicatorView, not the appcommon loop types the pendant column binding uses.
   */
  protected ItemRoomGameEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoopViewPager gameEntryBanner, IndicatorView bannerContainer,
      ConstraintLayout gameEntryWallContainer, ImageView wallIcon, ViewSwitcher noticeSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameEntryBanner = gameEntryBanner;
    this.bannerContainer = bannerContainer;
    this.gameEntryWallContainer = gameEntryWallContainer;
    this.wallIcon = wallIcon;
    this.noticeSwitcher = noticeSwitcher;
  }
}
