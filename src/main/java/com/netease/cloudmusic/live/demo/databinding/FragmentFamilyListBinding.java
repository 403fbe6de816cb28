/*
 * Binding for the fragment_family_list layout: a root ConstraintLayout, a CommonRecyclerView and a
 * CommonSwipeRefreshLayout, plus a bindable click listener. The one-argument inflate supplies the
 * default component. Both overloads end in inflateInternal with no parent, so the view comes back
 * detached.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

import unnamed.LayoutIds5;

public abstract class FragmentFamilyListBinding extends ViewDataBinding {
  /**
   * Bindable listener field with no setter declared in this class; it is null until assigned.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  protected FragmentFamilyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommonRecyclerView recyclerView,
      CommonSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses whatever DataBindingUtil currently holds as the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the layout_* attributes on the
    // layout's root produce no layout parameters here. The caller's addView decides them.
    return ViewDataBinding.<FragmentFamilyListBinding>inflateInternal(inflater, LayoutIds5.fragment_family_list, null, false, component);
  }
}
