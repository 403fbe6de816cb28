/*
 * Wraps a dialog with an icon, a title text and a CommonRecyclerView; its only bindable input is a
 * click listener. Callers get an instance from the static inflate methods. They set the listener
 * through the abstract setClickListener and read it back with getClickListener. The recycler view
 * is exposed as a final field.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

import unnamed.LayoutIds2;

public abstract class TeamSelectUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonRecyclerView recyclerView;

  /**
   * Null by default, so getClickListener returns null until a listener has been stored.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected TeamSelectUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, CommonRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Forwards to the four-argument overload, passing DataBindingUtil's default component so the
   * caller does not have to supply one.
   */
  @NonNull
  public static TeamSelectUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TeamSelectUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_team_select_user_dialog from LayoutIds2 and returns it as this binding type.
    // The new view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<TeamSelectUserDialogBinding>inflateInternal(inflater, LayoutIds2.layout_team_select_user_dialog, root, attachToRoot, component);
  }

}
