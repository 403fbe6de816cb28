/*
 * Holds typed references to the views of the home tab screen layout and two binding variables: the
 * screen's view model and a shared click listener. Callers create an instance through inflateView,
 * which inflates the layout resource, or through bindView, which attaches to a view already
 * inflated from that same layout. The overloads that take no component argument fall back to the
 * default binding component. The view fields are fixed once the constructor runs, while the two
 * variables change only through the abstract setters that a concrete binding implements.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.bae.home.impl.repo.HomeViewModel;
import com.netease.cloudmusic.ui.StatusBarHolderView;
import com.netease.cloudmusic.ui.tab.ColorTabLayout;

import unnamed.LayoutIds;

public abstract class BizHomeTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final StatusBarHolderView statusBarHolder;

  @NonNull
  public final View shadow;

  @NonNull
  public final ColorTabLayout tabLayout;

  /**
   * The layout's expressions read this variable; it stays null until setTabItem stores a value, so
   * getTabItem returns null before then.
   */
  @Bindable
  protected HomeViewModel tabItem;

  @Bindable
  protected View.OnClickListener clickHandler;

  /**
   * Passes the component, root view and number of observed local fields to the base class, then
   * stores each view; every view parameter backs a NonNull field, so none may be null.
   */
  protected BizHomeTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
      Space spacer, LinearLayout headerRow, ViewPager2 pager, ImageView icon,
      ConstraintLayout topPanel, ConstraintLayout bottomPanel, View divider,
      ConstraintLayout contentPanel, StatusBarHolderView statusBarHolder, View shadow,
      ColorTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.spacer = spacer;
    this.headerRow = headerRow;
    this.pager = pager;
    this.icon = icon;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.divider = divider;
    this.contentPanel = contentPanel;
    this.statusBarHolder = statusBarHolder;
    this.shadow = shadow;
    this.tabLayout = tabLayout;
  }

  public abstract void setTabItem(@Nullable HomeViewModel tabItem);

  @Nullable
  public HomeViewModel getTabItem() {
    return tabItem;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static BizHomeTabFragmentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component, which is null
    // unless one has been configured globally.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BizHomeTabFragmentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; with
    // attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<BizHomeTabFragmentBinding>inflateInternal(inflater, LayoutIds.biz_home_tab_fragment, root, attachToRoot, component);
  }

  public static BizHomeTabFragmentBinding bindView(@NonNull View view) {
    // Binds to an existing view tree that must come from the home tab layout, using the default
    // component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizHomeTabFragmentBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returns the binding registered for this layout id.
    return (BizHomeTabFragmentBinding)bind(component, view, LayoutIds.biz_home_tab_fragment);
  }
}
