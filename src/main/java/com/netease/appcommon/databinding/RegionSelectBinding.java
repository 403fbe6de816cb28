/*
 * Binds five views of a selection layout, an icon, a title, a divider, a RecyclerView list and a
 * footer text, to final fields. Both inflate methods take only an inflater, so the layout is
 * always built without a parent and never attached. The caller places the returned root view
 * itself.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;

public abstract class RegionSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footer;

  /**
   * Parameters arrive in screen-independent order, and title and footer share the TextView type,
   * so a subclass passing them swapped would still compile but would wire them crossed.
   */
  protected RegionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title, View divider, RecyclerView list, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.list = list;
    this.footer = footer;
  }

  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the XML root's layout parameters are dropped until the
    // caller adds the view to a parent of its own.
    return ViewDataBinding.<RegionSelectBinding>inflateInternal(inflater, LayoutIds.layout_region_select, null, false, component);
  }
}
