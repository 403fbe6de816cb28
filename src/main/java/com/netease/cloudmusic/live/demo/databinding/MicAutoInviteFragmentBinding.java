/*
 * Binds an auto-invite panel to two bindable inputs, a RoomDetailViewModel and a click listener.
 * The panel has an action button, a title, a subtitle, a count text and a root layout. Values
 * enter through the abstract setters, the concrete subclass maps them onto the views, and each
 * getter only returns its protected field. Instances come from inflate, which takes the parentless
 * path in both overloads.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;

import unnamed.LayoutIds5;

public abstract class MicAutoInviteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn actionButton;

  /**
   * Three TextViews sit next to each other in the constructor, so their argument order alone
   * decides which label each field refers to.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected RoomDetailViewModel roomDetail;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected MicAutoInviteFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaeNormalBtn actionButton, TextView titleText, TextView subtitleText,
      TextView countText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract here. Storing the model and applying it to the views happens in the concrete
   * subclass; getRoomDetail only reads the field.
   */
  public abstract void setRoomDetail(@Nullable RoomDetailViewModel roomDetail);

  @Nullable
  public RoomDetailViewModel getRoomDetail() {
    // Null until a subclass has assigned the field.
    return roomDetail;
  }

  /**
   * Nullable, so a caller can pass null to clear the handler.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static MicAutoInviteFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MicAutoInviteFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent-derived
    // layout params.
    return ViewDataBinding.<MicAutoInviteFragmentBinding>inflateInternal(inflater, LayoutIds5.fragment_mic_auto_invite, null, false, component);
  }
}
