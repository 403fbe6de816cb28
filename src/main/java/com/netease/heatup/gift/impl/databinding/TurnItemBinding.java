/*
 * Binds a turn cell with a title, an icon image, a count and a time to a TurnTable and a PackItem.
 * Callers inflate it, then call setTurnTable and setPackItem. The getters return those fields
 * directly. The binding also declares a selected field, but it exposes no method for it.
 */
package com.netease.heatup.gift.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.heatup.gift.impl.meta.TurnTable;
import com.netease.play.gift.meta.PackItem;

import unnamed.LayoutRes2;

public abstract class TurnItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonSimpleDraweeView iconImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  /**
   * Has no setter or getter in this class, unlike turnTable and packItem. Only subclass or
   * same-package code can assign or read it.
   */
  @Bindable
  protected ObservableBoolean selected;

  /**
   * Nullable input, set through setTurnTable and returned unchanged by getTurnTable.
   */
  @Bindable
  protected TurnTable turnTable;

  @Bindable
  protected PackItem packItem;

  /**
   * The four view arguments are assigned by position. Three are TextView, so their order must
   * match the fields exactly.
   */
  protected TurnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CommonSimpleDraweeView iconImage, TextView countText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.countText = countText;
    this.timeText = timeText;
  }

  public abstract void setTurnTable(@Nullable TurnTable turnTable);

  @Nullable
  public TurnTable getTurnTable() {
    return turnTable;
  }

  public abstract void setPackItem(@Nullable PackItem packItem);

  @Nullable
  public PackItem getPackItem() {
    return packItem;
  }

  @NonNull
  public static TurnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TurnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_turn and types the result as this class. root only supplies layout parameters
    // when attachToRoot is false.
    return ViewDataBinding.<TurnItemBinding>inflateInternal(inflater, LayoutRes2.item_turn, root, attachToRoot, component);
  }
}
