/*
 * Wraps one translation setting row: a single TextView fed by a TranslateMeta and a click
 * listener. Rows are built with the static inflate methods and then given a meta and a listener
 * through two abstract setters that a subclass implements. Neither value has a getter.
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

import com.netease.bae.message.impl.translate.meta.TranslateMeta;

import unnamed.LayoutIds2;

public abstract class TranslateSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected TranslateMeta translateMeta;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected TranslateSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setTranslateMeta(@Nullable TranslateMeta translateMeta);

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * Delegates with DataBindingUtil's default component, so a row built here behaves the same as
   * one built with that component passed explicitly.
   */
  @NonNull
  public static TranslateSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TranslateSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates translate_setting_item and returns it typed as this binding. For list rows, passing
    // the parent with attachToRoot false gives correct layout params without attaching the view.
    return ViewDataBinding.<TranslateSettingItemBinding>inflateInternal(inflater, LayoutIds2.translate_setting_item, root, attachToRoot, component);
  }

}
