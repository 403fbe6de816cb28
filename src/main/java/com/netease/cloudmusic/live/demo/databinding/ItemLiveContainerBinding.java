/*
 * Binding for the item_live_container layout, exposing a cover image and a bindable RoomItem.
 * setRoomItem is abstract, while getRoomItem returns the stored field. The three-argument inflate
 * adds the default component and delegates to inflateInternal.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class ItemLiveContainerBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView cover;

  @Bindable
  protected RoomItem roomItem;

  protected ItemLiveContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  public abstract void setRoomItem(@Nullable RoomItem roomItem);

  /**
   * Returns the field as it is, without recomputing. Being an object field, it is null until
   * something assigns it.
   */
  @Nullable
  public RoomItem getRoomItem() {
    return roomItem;
  }

  @NonNull
  public static ItemLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Any DataBindingComponent registered with DataBindingUtil.setDefaultComponent is used;
    // otherwise the component is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, for example in a list adapter, root only supplies layout parameters
    // and the view is returned unattached.
    return ViewDataBinding.<ItemLiveContainerBinding>inflateInternal(inflater, LayoutIds5.item_live_container, root, attachToRoot, component);
  }
}
