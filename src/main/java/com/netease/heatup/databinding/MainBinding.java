/*
 * Exposes the four views of the home shell as final fields and inflates the layout. The single
 * inflate method fixes both the layout id and the default component, so callers pass only the
 * inflater, the optional parent and whether to attach.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.heatup.R;

import customview.FastFrameLayout;

/**
 * Abstract binding for R.layout.activity_home, the home shell: its root, the container that the
 * home plugins attach to, the tab bar and the pager of the main tabs.
 */
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final FastFrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ColorTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the four views that inflation found; none of them is replaced afterwards.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastFrameLayout rootLayout, ConstraintLayout mainContainer, ColorTabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mainContainer = mainContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to ViewDataBinding.inflateInternal with the default DataBindingComponent. When
    // root is null there is no parent to attach to, so the new root view comes back unattached
    // whatever attachToRoot says.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
