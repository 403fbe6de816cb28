/*
 * Binding for the app update dialog layout. It exposes the title and content text views, an icon
 * image, and the confirm and cancel CustomButtons; inflate creates the views and the binding
 * together.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.ui.button.CustomButton;

import unnamed.LayoutIds;

public abstract class DialogAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final CommonSimpleDraweeView icon;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final CustomButton cancelButton;

  /**
   * title and content share a type, as do confirmButton and cancelButton, so passing them in
   * swapped order compiles but wires the wrong views.
   */
  protected DialogAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, CustomButton confirmButton, CommonSimpleDraweeView icon,
      AppCompatTextView content, CustomButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.confirmButton = confirmButton;
    this.icon = icon;
    this.content = content;
    this.cancelButton = cancelButton;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, LayoutIds.dialog_app_update, root, attachToRoot, component);
  }
}
