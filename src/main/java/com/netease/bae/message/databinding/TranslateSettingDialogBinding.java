/*
 * Wraps a dialog with a RecyclerView, a title text and one bindable click listener. The static
 * inflate methods build it from translate_setting_dialog in LayoutIds2. The listener is written
 * through the abstract setClickListener and read back by getClickListener.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds2;

public abstract class TranslateSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Null by default, so getClickListener returns null until a listener has been stored.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected TranslateSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * The short form for the common case: it supplies DataBindingUtil.getDefaultComponent() and
   * delegates to the four-argument overload.
   */
  @NonNull
  public static TranslateSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TranslateSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view comes back detached, though a non-null root still
    // supplies its layout params.
    return ViewDataBinding.<TranslateSettingDialogBinding>inflateInternal(inflater, LayoutIds2.translate_setting_dialog, root, attachToRoot, component);
  }

}
