/*
 * Wraps a layout with a BaeNormalBtn and a title and subtitle TextView. It carries three bindable
 * inputs: a label string, a selected flag and a click listener. Each input has a plain getter that
 * reads its protected field and an abstract setter that a subclass implements.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

public abstract class ItemBaeNormalButtonBinding extends ViewDataBinding {
  @NonNull
  public final BaeNormalBtn button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected String label;

  /**
   * This is a boxed Boolean, so it has three states: null when never set, true and false. Code
   * that unboxes the result of getSelected must check for null first, or it will throw a
   * NullPointerException.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ItemBaeNormalButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaeNormalBtn button, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
