/*
 * Binding for the share dialog layout. It exposes an image, a divider, a RecyclerView and a title,
 * plus a bindable click listener that the layout's expressions can read.
 */
package com.netease.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;

public abstract class DialogShareBinding extends ViewDataBinding {
  /**
   * Has no initializer here, so it holds null until setClickListener is called.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Abstract here, so storing the listener is left to the concrete subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Inflates with no parent and attachToRoot false. The root is detached and gets no parent layout
   * parameters until the caller adds it.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, LayoutIds.layout_dialog_share, null, false, component);
  }
}
