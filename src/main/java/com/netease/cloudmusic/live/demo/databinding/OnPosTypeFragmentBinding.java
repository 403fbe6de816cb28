/*
 * Holds twelve view references: two SwitchCompat toggles, four ImageViews, five TextViews and a
 * divider. It binds them to a click listener and a RoomDetailViewModel. As in the other bindings,
 * the setters are abstract and the getters return the protected fields, so all view updates happen
 * in the concrete subclass. The only inflate path creates the layout without a parent.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.LayoutIds5;

public abstract class OnPosTypeFragmentBinding extends ViewDataBinding {
  /**
   * enableSwitch and visibleSwitch share the SwitchCompat type, and five fields are TextViews, so
   * only the constructor's argument order ties each field to its view.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconCenter;

  /**
   * A plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchCompat visibleSwitch;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * Both bindable fields start null and change only through the abstract setters below.
   */
  @Bindable
  protected View.OnClickListener clickHandler;

  @Bindable
  protected RoomDetailViewModel roomDetail;

  protected OnPosTypeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat enableSwitch, TextView titleText, ImageView iconLeft, ImageView iconRight,
      ImageView iconCenter, View dividerView, TextView subtitleText, SwitchCompat visibleSwitch,
      TextView valueText, ImageView badgeIcon, TextView countText, TextView hintText) {
    // The twelve arguments are stored in declared order. Same-typed neighbours, such as the three
    // icons after titleText, would swap silently if the order changed.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableSwitch = enableSwitch;
    this.titleText = titleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconCenter = iconCenter;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.visibleSwitch = visibleSwitch;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
    this.countText = countText;
    this.hintText = hintText;
  }

  /**
   * Nullable; passing null clears the handler.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  /**
   * Implemented by the concrete subclass; getRoomDetail just reads the field back.
   */
  public abstract void setRoomDetail(@Nullable RoomDetailViewModel roomDetail);

  @Nullable
  public RoomDetailViewModel getRoomDetail() {
    return roomDetail;
  }

  @NonNull
  public static OnPosTypeFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnPosTypeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Passes no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<OnPosTypeFragmentBinding>inflateInternal(inflater, LayoutIds5.fragment_onpostype, null, false, component);
  }
}
