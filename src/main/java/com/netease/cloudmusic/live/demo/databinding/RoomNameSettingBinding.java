/*
 * Binds the room-name setting screen: an EditText for the name, a clear icon, a save button, title
 * and hint texts and a divider, plus one bindable click listener. The inflate methods create a
 * detached instance from the fragment_room_name_setting id. The caller sets the listener through
 * the abstract setter and reads it back through getClickListener.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

import unnamed.LayoutIds5;

public abstract class RoomNameSettingBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn saveButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView hint;

  /**
   * Null until setClickListener runs; after that, getClickListener returns the stored value.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected RoomNameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeNormalBtn saveButton, View divider, EditText nameInput, ImageView clearIcon,
      TextView title, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.divider = divider;
    this.nameInput = nameInput;
    this.clearIcon = clearIcon;
    this.title = title;
    this.hint = hint;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Fills in the default binding component and delegates to the two-argument overload.
   */
  @NonNull
  public static RoomNameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomNameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so whoever shows this screen must place the
    // returned root itself.
    return (RoomNameSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_room_name_setting, null, false, component);
  }
}
