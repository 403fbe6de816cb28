/*
 * Binding type for the item_common_selected_list layout, exposing an icon, a title and two
 * bindable inputs. Inflating creates the views and the binding together through the layout id. The
 * subclass's setters then store the selection holder and the checked flag.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds3;

public abstract class ItemCommonSelectedListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Unlike mChecked, an ObservableBoolean can change its value after it has been handed over, so
   * the two inputs differ in how they can be updated.
   */
  @Bindable
  protected ObservableBoolean mSelected;

  @Bindable
  protected Boolean mChecked;

  protected ItemCommonSelectedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setSelected(@Nullable ObservableBoolean selected);

  public abstract void setChecked(@Nullable Boolean checked);

  @NonNull
  public static ItemCommonSelectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonSelectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is created, so it must match the id the mapper registers
    // for this layout.
    return ViewDataBinding.<ItemCommonSelectedListBinding>inflateInternal(inflater, LayoutIds3.item_common_selected_list, root, attachToRoot, component);
  }
}
