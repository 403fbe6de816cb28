/*
 * Inflates one item_room_share entry and exposes its icon, container and title. from takes an
 * optional parent and an attach flag, then defers to fromWith, which passes the item_room_share
 * layout id and DataBindingUtil's default component to ViewDataBinding.inflateInternal and casts
 * the result. No variables are bound, so callers set the icon, title and any listener themselves.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class RoomShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  protected RoomShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  /**
   * With attachToParent true the root joins parent at once; with false, parent only supplies
   * layout parameters.
   */
  @NonNull
  public static RoomShareItemBinding from(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return fromWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomShareItemBinding fromWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (RoomShareItemBinding)inflateInternal(inflater, LayoutIds5.item_room_share, parent, attachToParent, bindingComponent);
  }
}
