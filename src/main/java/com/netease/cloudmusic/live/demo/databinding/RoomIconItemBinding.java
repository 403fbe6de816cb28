/*
 * Binds an icon-and-label item to a single bindable Boolean flag and inflates it without a parent.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class RoomIconItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSimpleDraweeView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any value is set.
   */
  @Bindable
  protected Boolean selected;

  protected RoomIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSimpleDraweeView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * No getter exists, so the stored value is visible only to subclasses.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static RoomIconItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoomIconItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent and attachToRoot false, so the item's root is returned detached.
    return ViewDataBinding.<RoomIconItemBinding>inflateInternal(inflater, LayoutIds5.layout_room_icon_item, null, false, component);
  }
}
