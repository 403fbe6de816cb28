/*
 * Attaches to an existing layout_hottest_room_item view tree and exposes its cover image, with one
 * bindable RoomItem variable. from passes the view and DataBindingUtil's default component to
 * fromWith, which calls ViewDataBinding.bind with that layout id and casts the result.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class HottestRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @Bindable
  protected RoomItem mRoomItem;

  /**
   * mRoomItem is left null here; a value arrives through setRoomItem in a concrete subclass.
   */
  protected HottestRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  public abstract void setRoomItem(@Nullable RoomItem roomItem);

  public static HottestRoomItemBinding from(@NonNull View view) {
    return fromWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HottestRoomItemBinding fromWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HottestRoomItemBinding)bind(bindingComponent, view, LayoutIds5.layout_hottest_room_item);
  }
}
