/*
 * Exposes the live tab page's views as final fields: the root and top containers, the status-bar
 * and title-bottom guidelines, the title tab and the pager. A concrete subclass implements
 * setClickListener; this class only keeps the listener in a field and returns it.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;

/**
 * The live tab page (fragment_live_tab): a title tab and pager under the status bar, with the
 * top container that hosts the family plugins. unnamed.LiveTabBinding is its implementation.
 */
public abstract class FamilyPluginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 liveViewPager;

  @NonNull
  public final Guideline statusBarGuideline;

  @NonNull
  public final ColorTabLayout titleTab;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final Guideline titleBottomGuideline;

  @Nullable
  protected View.OnClickListener clickListener;

  /**
   * Views arrive already found. Two arguments share the ConstraintLayout type and two share
   * Guideline, so a swap in the subclass's call compiles but binds each field to the wrong view.
   */
  protected FamilyPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ViewPager2 liveViewPager, Guideline statusBarGuideline,
      ColorTabLayout titleTab, ConstraintLayout topContainer, Guideline titleBottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.liveViewPager = liveViewPager;
    this.statusBarGuideline = statusBarGuideline;
    this.titleTab = titleTab;
    this.topContainer = topContainer;
    this.titleBottomGuideline = titleBottomGuideline;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Abstract. getClickListener reflects only what this setter stores in clickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
